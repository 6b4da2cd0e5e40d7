/*
 * Mutable settings from which the store picks its memory or SQLite component provider.
 */
package store;

public final class StoreSettings {
    /** When set, decides persistence over {@link #persistenceEnabled}. */
    public CacheSettings cacheSettings;
    public boolean persistenceEnabled;
}
