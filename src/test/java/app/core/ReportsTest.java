/*
 * Exercises crash, error and stall reporting through Dispatcher kinds 20 to 22, and the crash
 * shield through kind 3. Report files are written straight into the report directory, and server
 * answers are queued before each call. Each setEnabled finishes before the next assertion because
 * the base class runs SDK tasks inline.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import common.Utils;

import crash.CrashHandler;

import events.EventsComponent;

import instrument.InstrumentReport;

import internal.ReportFileFilter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import monitor.MonitorManager;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sdk.Sdk;

import shield.CrashShield;

public class ReportsTest extends ServerTest {
    /**
     * The name prefix decides which reports a filter kind picks up; in these tests kind 2 lists
     * crash reports and kind 3 lists stall reports.
     */
    private static File write(String name, String json) throws IOException {
        File file = new File(Utils.getReportDir(), name);
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static File[] reports(int kind) {
        return Utils.getReportDir().listFiles(new ReportFileFilter(kind));
    }

    @Test
    public void crashReportsAreSentAndTheHandlerInstalledOnce() throws Exception {
        // The loaded settings list CrashShield, so kind 20 also turns the shield on.
        serveSettings("{\"features\": [\"CrashShield\"]}");
        File valid = write("crash_log_1.json", "{\"callstack\": \"at crash\", \"timestamp\": 1}");
        // An empty object has no callstack, so this file is kept on disk rather than sent and
        // deleted.
        File invalid = write("crash_log_2.json", "{}");
        answer("{\"success\": true}");
        // Clearing the installed handler lets this test see the first installation.
        CrashHandler.installed = null;
        new Dispatcher(20).setEnabled(true);
        RecordedRequest post = request();
        assertEquals("/v1/app/instruments", post.getPath());
        assertTrue(new JSONObject(post.getBody().readUtf8()).getString("crash_shield").contains("at crash"));
        // The sent crash file is deleted once the server answers success.
        assertFalse(valid.exists());
        assertTrue(invalid.exists() && CrashShield.enabled);
        CrashHandler first = CrashHandler.installed;
        // A second enable installs no new handler and sends nothing, so the request count stays at
        // two: the settings and one report.
        new Dispatcher(20).setEnabled(true);
        assertSame(first, CrashHandler.installed);
        assertSame(first, Thread.getDefaultUncaughtExceptionHandler());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void theHandlerRecordsACrashAndHandsItOn() {
        Throwable[] handed = new Throwable[1];
        Throwable crash = new IllegalStateException("boom");
        // The handler records the crash and still passes the same throwable on to the handler it
        // wraps.
        new CrashHandler((thread, throwable) -> handed[0] = throwable).uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, handed[0]);
        // The crash leaves a valid crash report file behind.
        assertTrue(new InstrumentReport(reports(2)[0]).isValid());
    }

    @Test
    public void errorReportsAreSentNewestFirstAndClearedOnSuccess() throws Exception {
        File older = write("error_log_1.json", "{\"error_message\": \"older\", \"timestamp\": 1}");
        File newer = write("error_log_2.json", "{\"error_message\": \"newer\", \"timestamp\": 2}");
        // With no error_message, this report is never sent and stays on disk after a successful
        // send.
        File untold = write("error_log_3.json", "{\"timestamp\": 3}");
        // A failed answer leaves every file in place, so the next enable sends them again.
        answer("{\"success\": false}");
        new Dispatcher(21).setEnabled(true);
        JSONArray sent = new JSONObject(request().getBody().readUtf8()).getJSONArray("error_reports");
        assertEquals(2, sent.length());
        // Sent newest first: timestamp 2 before timestamp 1.
        assertTrue(sent.getString(0).contains("newer") && sent.getString(1).contains("older"));
        assertTrue(older.exists() && newer.exists());
        answer("{\"success\": true}");
        new Dispatcher(21).setEnabled(true);
        request();
        assertFalse(older.exists() || newer.exists());
        assertTrue(untold.exists());
    }

    @Test
    public void anrMonitoringStartsOnceAndRecordsAStall() throws Exception {
        write("anr_log_1.json", "{\"callstack\": \"at stall\", \"timestamp\": 1}");
        answer("{\"success\": true}");
        // Resetting the started flag lets this test's first enable start the monitoring.
        MonitorManager.started.set(false);
        new Dispatcher(22).setEnabled(true);
        assertTrue(request().getBody().readUtf8().contains("at stall"));
        write("anr_log_2.json", "{\"callstack\": \"at stall\", \"timestamp\": 2}");
        // A second enable neither restarts monitoring nor sends the new file, so only one request
        // arrives.
        new Dispatcher(22).setEnabled(true);
        assertEquals(1, server.getRequestCount());
        // Robolectric's main looper runs nothing until the test idles it, so the check sees a stall.
        for (int i = 0; i < 100 && reports(3).length < 2; i++) {
            Thread.sleep(50);
        }
        // The loop polls up to 100 times, 50 ms apart, which gives the stall file about five
        // seconds to appear.
        assertEquals(2, reports(3).length);
    }

    @Test
    public void aShieldedFailureMarksTheClassSoTheNextCallSkips() {
        CrashShield.enabled = true;
        // With a null executor, kind 3's guarded work fails, so the shield marks EventsComponent
        // and writes one crash report.
        Sdk.executor = null;
        new Dispatcher(3).setEnabled(true);
        assertTrue(CrashShield.isCrashing(EventsComponent.class));
        assertEquals(1, reports(2).length);
        // Even with a working executor again, the marked class is skipped and no request reaches
        // the server.
        Sdk.executor = Runnable::run;
        new Dispatcher(3).setEnabled(true);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aViewMatchesWhileItHasFocus() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // A focusable view matches only after requestFocus gives it focus.
        assertFalse(new Dispatcher(0).matches(view));
        view.requestFocus();
        assertTrue(new Dispatcher(0).matches(view));
    }
}
