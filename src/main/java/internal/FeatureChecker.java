/*
 * Moves a feature check onto the SDK executor, since the settings lookup behind it may fetch from
 * the network.
 */
package internal;

import sdk.Sdk;

public final class FeatureChecker {
    /** Tells the request's callback, on the SDK executor, whether its feature is on. */
    public static void register(FeatureRequest request) {
        Sdk.getExecutor().execute(() -> request.callback.setEnabled(FeatureManager.isEnabled(request.feature)));
    }
}
