/*
 * Checks that DailyBonusStore, opened on the Robolectric application, starts with no rows and
 * returns inserted days as maps equal to what went in, in insertion order.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyBonusStoreTest {
    /**
     * Builds one day row from the ScreenScaler singleton's date keys, with every value as a
     * string.
     */
    private static HashMap<String, String> day(String date, String month, String year, String dayOfYear) {
        ScreenScaler keys = ScreenScaler.getInstance();
        HashMap<String, String> map = new HashMap<>();
        map.put(keys.dateKey, date);
        map.put(keys.monthKey, month);
        map.put(keys.yearKey, year);
        map.put(keys.dayOfYearKey, dayOfYear);
        return map;
    }

    @Test
    public void storesCollectedDaysAndReadsThemBackInOrder() {
        DailyBonusStore store = new DailyBonusStore(RuntimeEnvironment.getApplication());
        assertTrue(store.getAll().isEmpty());

        store.insert(day("12", "3", "2024", "72"));
        store.insert(day("13", "3", "2024", "73"));

        ArrayList<HashMap<String, String>> all = store.getAll();
        assertEquals(2, all.size());
        // Map equality means every key and value must come back unchanged as a string, with no
        // extra keys in the row.
        assertEquals(day("12", "3", "2024", "72"), all.get(0));
        assertEquals(day("13", "3", "2024", "73"), all.get(1));
        // Closed here because each test opens its own store.
        store.close();
    }
}
