/*
 * Keeps the store settings; it is the provider chosen when persistence is on.
 */
package storecore;

import store.StoreSettings;

public final class SqliteComponentProvider {
    public final StoreSettings settings;

    public SqliteComponentProvider(StoreSettings settings) {
        this.settings = settings;
    }
}
