/*
 * Holds one volatile switch, on by default, read through isEnabled.
 */
package sdk;

public final class UserSettings {
    public static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
