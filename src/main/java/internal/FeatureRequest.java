/*
 * Pairs a feature with the callback that FeatureChecker tells whether it is on.
 */
package internal;

public final class FeatureRequest {
    public final FeatureCallback callback;
    public final Feature feature;

    public FeatureRequest(FeatureCallback callback, Feature feature) {
        this.callback = callback;
        this.feature = feature;
    }
}
