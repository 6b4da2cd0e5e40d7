/*
 * Keeps the store settings; it is the provider chosen when persistence is off.
 */
package storecore;

import store.StoreSettings;

public final class MemoryComponentProvider {
    public final StoreSettings settings;

    public MemoryComponentProvider(StoreSettings settings) {
        this.settings = settings;
    }
}
