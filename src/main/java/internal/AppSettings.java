/*
 * Wraps a settings answer and reads its blocklist_events and filter_rules arrays once; each is
 * null when it is absent or not an array.
 */
package internal;

import org.json.JSONArray;
import org.json.JSONObject;

/** The app's settings as the server answers them. */
public final class AppSettings {
    public final JSONObject json;
    public final JSONArray blocklist;
    public final JSONArray filterRules;

    public AppSettings(JSONObject json) {
        this.json = json;
        this.blocklist = json.optJSONArray("blocklist_events");
        this.filterRules = json.optJSONArray("filter_rules");
    }
}
