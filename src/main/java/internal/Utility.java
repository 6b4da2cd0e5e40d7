/*
 * Converts JSON arrays to string sets and holds a volatile restricted flag.
 */
package internal;

import java.util.HashSet;

import org.json.JSONArray;

public final class Utility {
    public static volatile boolean restricted;

    public static HashSet<String> toHashSet(JSONArray array) {
        if (array == null) {
            return null;
        }
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            // optString turns non-string entries into their text and duplicates collapse, so
            // [1,"1"] yields {"1"}.
            set.add(array.optString(i));
        }
        return set;
    }

    public static boolean isRestricted() {
        return restricted;
    }
}
