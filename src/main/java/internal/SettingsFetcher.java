/*
 * Fetches and caches the app's settings from the server and serves them to the settings readers.
 * Listeners queued before loadAsync are drained once its fetch attempt ends, even when that
 * attempt failed.
 */
package internal;

import events.SettingsListener;

import java.util.HashSet;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

import sdk.HttpMethod;
import sdk.Request;
import sdk.Sdk;

public final class SettingsFetcher {
    /** Listeners waiting for the next load; each is called once. */
    public static final ConcurrentLinkedQueue<SettingsListener> listeners = new ConcurrentLinkedQueue<>();
    /** The settings last fetched; null until one fetch succeeds. */
    public static volatile AppSettings settings;

    /** The app's settings, fetched on first use or when forced; a failed fetch keeps what was had. */
    public static synchronized AppSettings query(String appId, boolean force) {
        // synchronized lets only one fetch run at a time; concurrent callers wait for it and, if
        // it succeeded, reuse its result instead of fetching again.
        if (settings == null || force) {
            JSONObject answer = new Request(null, appId, null, HttpMethod.GET, null).execute();
            if (answer != null) {
                settings = new AppSettings(answer);
            }
        }
        return settings;
    }

    public static void loadAsync() {
        Sdk.getExecutor().execute(() -> {
            query(Sdk.getAppId(), false);
            // This polls until the queue is empty, so a listener added during the drain is also
            // called, and each listener is removed before it runs.
            for (SettingsListener listener = listeners.poll(); listener != null; listener = listeners.poll()) {
                listener.onSettingsLoaded();
            }
        });
    }

    /** The strings of the settings' array under key, or had when there are no settings or no such array. */
    public static HashSet<String> names(String key, HashSet<String> had) {
        AppSettings current = query(Sdk.getAppId(), false);
        // Example: with features ["Tracking"], names("features", null) gives {"Tracking"}; with no
        // such array it hands back null.
        HashSet<String> names = current == null ? null : Utility.toHashSet(current.json.optJSONArray(key));
        return names == null ? had : names;
    }
}
