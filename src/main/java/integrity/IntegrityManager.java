/*
 * Holds one volatile process-wide switch, which EventsRunnable kind 10 turns on.
 */
package integrity;

public final class IntegrityManager {
    public static volatile boolean enabled;
}
