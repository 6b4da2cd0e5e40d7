/*
 * The base class for Robolectric tests that point the SDK at a local MockWebServer. startServer
 * resets the SDK's static state before every test, and stopServer shuts the server down
 * afterwards. Subclasses queue canned answers with answer and read what was sent with request.
 */
package app.core;

import internal.SettingsFetcher;
import internal.Utility;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.Sdk;
import sdk.UserSettings;

import shield.CrashShield;

/** Runs the SDK against mockwebserver as its settings server, with every background task on the test thread. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static final String APP = "app";
    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws IOException {
        server.start();
        Sdk.context = RuntimeEnvironment.getApplication();
        Sdk.appId = APP;
        // SDK requests go to the mock server's host and port.
        Sdk.graphUrl = "http://" + server.getHostName() + ":" + server.getPort();
        // Running tasks inline makes each enable call finish before the next assertion runs.
        Sdk.executor = Runnable::run;
        UserSettings.enabled = true;
        Utility.restricted = false;
        // Static settings and listeners outlive a test, so they are cleared to keep one test's
        // settings out of the next.
        SettingsFetcher.settings = null;
        SettingsFetcher.listeners.clear();
        CrashShield.enabled = false;
        CrashShield.marked.clear();
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    protected void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** Serves the app settings and loads them. */
    protected void serveSettings(String json) throws InterruptedException {
        answer(json);
        // Taking the request here means later request calls see only the requests that follow the
        // settings query.
        SettingsFetcher.query(APP, true);
        request();
    }

    protected RecordedRequest request() throws InterruptedException {
        // Returns null if nothing arrives within five seconds, which makes the assertion that
        // follows fail rather than hang.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }
}
