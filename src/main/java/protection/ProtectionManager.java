/*
 * Loads the settings' protected_params names on start, keeping the previous set when the settings
 * lack that array.
 */
package protection;

import internal.SettingsFetcher;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProtectionManager {
    public static final AtomicBoolean enabled = new AtomicBoolean();
    public static volatile HashSet<String> params;

    public static void start() {
        params = SettingsFetcher.names("protected_params", params);
    }
}
