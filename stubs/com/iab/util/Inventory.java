// Stand-in for the in-app billing helper's inventory (owned purchases by SKU).
package com.iab.util;

import com.billing.util.Purchase;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases = new HashMap<>();

	public Inventory(Iterable<String> ownedSkus) {
		for (String sku : ownedSkus) {
			purchases.put(sku, new Purchase(sku));
		}
	}

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
