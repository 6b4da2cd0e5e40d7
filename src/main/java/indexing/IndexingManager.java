/*
 * Loads the settings' indexing_rules names into a shared set on start, keeping the previous set
 * when the settings lack them.
 */
package indexing;

import internal.SettingsFetcher;

import java.util.HashSet;

public final class IndexingManager {
    public static final IndexingManager INSTANCE = new IndexingManager();
    public static volatile boolean enabled;
    public static volatile HashSet<String> rules;

    public void start() {
        rules = SettingsFetcher.names("indexing_rules", rules);
    }
}
