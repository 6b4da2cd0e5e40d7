/*
 * Checks a feature's enum name against the settings' features list; the lookup may block on a
 * first settings fetch.
 */
package internal;

import java.util.HashSet;

public final class FeatureManager {
    /** Whether the app's settings list the feature; false without settings. */
    public static boolean isEnabled(Feature feature) {
        HashSet<String> features = SettingsFetcher.names("features", null);
        return features != null && features.contains(feature.name());
    }
}
