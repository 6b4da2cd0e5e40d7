/*
 * Records in a volatile flag that tracking has been initialized.
 */
package tracking;

public final class TrackingManager {
    public static volatile boolean initialized;

    public static void initialize() {
        initialized = true;
    }
}
