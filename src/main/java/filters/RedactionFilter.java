/*
 * Loads the settings' redacted_events names into a shared set; the set starts empty, so readers
 * never see null.
 */
package filters;

import internal.SettingsFetcher;

import java.util.HashSet;

public final class RedactionFilter {
    public static final RedactionFilter INSTANCE = new RedactionFilter();
    public static volatile boolean enabled;
    public static volatile HashSet<String> rules = new HashSet<>();

    public void load() {
        rules = SettingsFetcher.names("redacted_events", rules);
    }
}
