/*
 * Checks how Dispatcher kinds 2 to 19 switch SDK features from loaded settings, reading each
 * effect back from static flags. enable builds a new Dispatcher for each kind and calls setEnabled
 * in the order given. Because the statics outlive a test, each test first resets the flags it
 * reads.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import activity.ActivityTracker;

import bridge.BridgeSettings;

import crash.CrashHandler;

import filters.BlocklistFilter;
import filters.EventFilter;
import filters.ParameterFilter;
import filters.RedactionFilter;
import filters.SensitiveParamsFilter;

import indexing.IndexingManager;

import integrity.IntegrityManager;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import protection.ProtectionManager;

import sdk.Sdk;
import sdk.UserSettings;

import suggest.SuggestionManager;

import tracking.TrackingManager;

public class SettingsTest extends ServerTest {
    private static void enable(boolean enabled, int... kinds) {
        for (int kind : kinds) {
            new Dispatcher(kind).setEnabled(enabled);
        }
    }

    @Test
    public void reportCallbacksRegisterOnlyWhenEnabledWithUserSettings() throws Exception {
        serveSettings("{\"features\": [\"CrashReport\"]}");
        // Clearing the handler first means a handler seen later can only come from this test.
        CrashHandler.installed = null;
        enable(false, 2);
        // With user settings off, enabling kind 2 installs nothing even though the features list
        // CrashReport.
        UserSettings.enabled = false;
        enable(true, 2);
        assertNull(CrashHandler.installed);
        UserSettings.enabled = true;
        enable(true, 2);
        assertNotNull(CrashHandler.installed);
    }

    @Test
    public void loadedSettingsSwitchTheFeaturesTheyList() throws Exception {
        Sdk.autoAppLinkEnabled = false;
        Sdk.suggestedEventsEnabled = false;
        IndexingManager.enabled = false;
        // There is no serveSettings call here: enabling kind 3 fetches the settings itself, as the
        // request path shows.
        answer("{\"features\": [\"AutoAppLink\", \"Indexing\"], \"indexing_rules\": [\"view\"]}");
        enable(true, 3);
        assertEquals("/v1/app", request().getPath());
        assertTrue(Sdk.autoAppLinkEnabled);
        // SuggestedEvents is absent from the features list, so its flag stays off.
        assertFalse(Sdk.suggestedEventsEnabled);
        assertTrue(IndexingManager.enabled);
        assertEquals(Set.of("view"), IndexingManager.rules);
    }

    @Test
    public void appFlagsAreOnlyEverSwitchedOn() {
        Sdk.autoAppLinkEnabled = false;
        Sdk.suggestedEventsEnabled = false;
        Sdk.restrictiveDataEnabled = false;
        enable(true, 4, 5, 6);
        // Disabling afterwards leaves all three flags on, so for kinds 4 to 6 false never switches
        // a flag back off.
        enable(false, 4, 5, 6);
        assertTrue(Sdk.autoAppLinkEnabled && Sdk.suggestedEventsEnabled && Sdk.restrictiveDataEnabled);
    }

    @Test
    public void trackingIsInitialized() {
        TrackingManager.initialized = false;
        enable(true, 8);
        assertTrue(TrackingManager.initialized);
    }

    @Test
    public void bridgeSettingsAreFetchedForTheApp() throws Exception {
        BridgeSettings.loaded = false;
        // The first entry of data becomes BridgeSettings.settings, as its url value shows.
        answer("{\"data\": [{\"url\": \"bridge\"}]}");
        enable(true, 9);
        assertEquals("/v1/app/cloudbridge_settings", request().getPath());
        assertTrue(BridgeSettings.loaded);
        assertEquals("bridge", BridgeSettings.settings.getString("url"));
    }

    @Test
    public void managersStartFromTheSettings() throws Exception {
        // Each list holds one name, so each manager's set can be checked exactly.
        serveSettings("{\"indexing_rules\": [\"i\"], \"suggested_events\": [\"s\"], \"protected_params\": [\"p\"]}");
        IndexingManager.enabled = false;
        IntegrityManager.enabled = false;
        SuggestionManager.enabled = false;
        ProtectionManager.enabled.set(false);
        enable(true, 10, 11, 12, 13);
        assertTrue(IndexingManager.enabled && IntegrityManager.enabled && SuggestionManager.enabled && ProtectionManager.enabled.get());
        assertEquals(Set.of("i"), IndexingManager.rules);
        assertEquals(Set.of("s"), SuggestionManager.events);
        assertEquals(Set.of("p"), ProtectionManager.params);
        // Unlike kinds 4 to 6, kind 19 follows its argument both ways.
        enable(true, 19);
        assertTrue(ActivityTracker.enabled.get());
        enable(false, 19);
        assertFalse(ActivityTracker.enabled.get());
    }

    @Test
    public void filtersTurnOnOnlyUnderTheirRules() throws Exception {
        EventFilter.enabled = ParameterFilter.enabled = BlocklistFilter.enabled = RedactionFilter.enabled = false;
        RedactionFilter.rules = new HashSet<>();
        // EventFilter comes on even without deprecated events, while the other filters stay off
        // with empty or absent rules.
        serveSettings("{\"blocklist_events\": [], \"sensitive_params\": {}}");
        enable(true, 14, 15, 16, 17, 18);
        assertTrue(EventFilter.enabled);
        assertFalse(ParameterFilter.enabled || BlocklistFilter.enabled || RedactionFilter.enabled || SensitiveParamsFilter.enabled);
        // These settings give every filter a non-empty rule, and enabling again switches the
        // others on with no reset in between.
        serveSettings("{\"deprecated_events\": [\"d\"], \"filter_rules\": [{}], \"blocklist_events\": [\"b\"],"
                + " \"redacted_events\": [\"r\"], \"sensitive_params\": {\"_default\": [\"email\"]}}");
        enable(true, 14, 15, 16, 17, 18);
        assertTrue(ParameterFilter.enabled && BlocklistFilter.enabled && RedactionFilter.enabled && SensitiveParamsFilter.enabled);
        // Each set holds the names from the settings: d, b, and email taken from _default.
        assertEquals(Set.of("d"), EventFilter.events);
        assertEquals(Set.of("b"), BlocklistFilter.blocklist);
        assertEquals(Set.of("email"), SensitiveParamsFilter.names);
    }
}
