/*
 * Splits the settings' sensitive_params object into names that apply to every event and a map of
 * each event's own names; missing settings or a missing object leave both fields as they were.
 */
package filters;

import internal.AppSettings;
import internal.SettingsFetcher;
import internal.Utility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

import sdk.Sdk;

public final class SensitiveParamsFilter {
    public static final SensitiveParamsFilter INSTANCE = new SensitiveParamsFilter();
    public static volatile boolean enabled;
    /** The names sensitive for every event. */
    public static volatile HashSet<String> names;
    /** Each event's own sensitive names. */
    public static volatile HashMap<String, HashSet<String>> params;

    public void load() {
        AppSettings settings = SettingsFetcher.query(Sdk.getAppId(), false);
        JSONObject sensitive = settings == null ? null : settings.json.optJSONObject("sensitive_params");
        if (sensitive == null) {
            return;
        }
        HashSet<String> defaults = null;
        HashMap<String, HashSet<String>> events = new HashMap<>();
        for (Iterator<String> keys = sensitive.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // A key whose value isn't an array maps to null.
            HashSet<String> set = Utility.toHashSet(sensitive.optJSONArray(key));
            if (key.equals("_default")) {
                defaults = set;
            } else {
                events.put(key, set);
            }
        }
        // Both fields are replaced only after the whole object has been read, so readers never see
        // a half-filled map; a missing _default key sets names to null.
        names = defaults;
        params = events;
    }
}
