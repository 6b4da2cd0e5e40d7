/*
 * A singleton whose start reloads the suggested event names from the fetched settings and passes
 * the current set along.
 */
package suggest;

import internal.SettingsFetcher;

import java.util.HashSet;

public final class SuggestionManager {
    public static final SuggestionManager INSTANCE = new SuggestionManager();
    public static volatile boolean enabled;
    public static volatile HashSet<String> events;

    public void start() {
        events = SettingsFetcher.names("suggested_events", events);
    }
}
