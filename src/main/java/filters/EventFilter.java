/*
 * Loads the settings' deprecated_events names into a shared set, keeping the old set when the
 * settings lack them.
 */
package filters;

import internal.SettingsFetcher;

import java.util.HashSet;

public final class EventFilter {
    public static final EventFilter INSTANCE = new EventFilter();
    public static volatile boolean enabled;
    public static volatile HashSet<String> events;

    public void load() {
        events = SettingsFetcher.names("deprecated_events", events);
    }
}
