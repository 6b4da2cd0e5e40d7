/*
 * Holds the SDK's process-wide configuration in static fields shared across threads.
 */
package sdk;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The SDK's settings: set {@link #context}, {@link #appId} and {@link #graphUrl} before use. */
public final class Sdk {
    public static Context context;
    public static volatile String appId;
    /** The settings server's base URL. */
    public static volatile String graphUrl;
    /**
     * This defaults to a cached thread pool, so background work runs in parallel; replacing it
     * changes where every executeAsync call and feature check runs.
     */
    public static volatile Executor executor = Executors.newCachedThreadPool();
    public static volatile boolean autoAppLinkEnabled;
    public static volatile boolean suggestedEventsEnabled;
    public static volatile boolean restrictiveDataEnabled;
    /**
     * A concurrent set, so behaviors can be toggled while other threads query them.
     */
    public static final Set<LoggingBehavior> loggingBehaviors = ConcurrentHashMap.newKeySet();

    public static String getAppId() {
        return appId;
    }

    public static Executor getExecutor() {
        return executor;
    }

    public static boolean isLoggingEnabled(LoggingBehavior behavior) {
        return loggingBehaviors.contains(behavior);
    }
}
