/*
 * Shares a loaded settings object and a flag saying it was loaded.
 */
package bridge;

import org.json.JSONObject;

public final class BridgeSettings {
    public static volatile boolean loaded;
    public static volatile JSONObject settings;
}
