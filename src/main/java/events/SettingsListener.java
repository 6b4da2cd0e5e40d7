/*
 * Reacts to a settings load by queuing one feature check per feature, each tied to a kind number
 * handed to the Dispatcher that receives the result.
 */
package events;

import app.core.Dispatcher;

import internal.Feature;
import internal.FeatureChecker;
import internal.FeatureRequest;

/** Once the app settings are loaded, registers the feature callbacks they switch. */
public final class SettingsListener {
    public void onSettingsLoaded() {
        // Each register call returns at once; with a multi-threaded executor the callbacks may run
        // in any order, not in the order listed.
        register(4, Feature.AutoAppLink);
        register(5, Feature.SuggestedEvents);
        register(6, Feature.RestrictiveData);
        register(8, Feature.Tracking);
        register(9, Feature.CloudBridge);
        register(10, Feature.Indexing);
        register(11, Feature.Integrity);
        register(12, Feature.Suggestions);
        register(13, Feature.Protection);
        register(14, Feature.EventFilter);
        register(15, Feature.ParameterFilter);
        register(16, Feature.BlocklistFilter);
        register(17, Feature.RedactionFilter);
        register(18, Feature.SensitiveParams);
        register(19, Feature.ActivityTracking);
    }

    private static void register(int kind, Feature feature) {
        FeatureChecker.register(new FeatureRequest(new Dispatcher(kind), feature));
    }
}
