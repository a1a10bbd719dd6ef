/*
 * Supplies a collection of kits to its callers.
 */
package app.kit.core;

import java.util.Collection;

public interface KitProvider {
    Collection getKits();
}
