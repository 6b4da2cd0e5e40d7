/*
 * Receives whether a feature is on, as FeatureChecker decides it.
 */
package internal;

public interface FeatureCallback {
    void setEnabled(boolean enabled);
}
