/*
 * Uploads saved ANR reports: it lists the anr_log_ files in the report folder, builds one POST per
 * valid report and runs them as one batch on the SDK executor, where RequestCallback kind 3
 * deletes each file the server accepts.
 */
package monitor;

import common.Utils;

import instrument.InstrumentReport;

import internal.ReportFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.Request;
import sdk.RequestBatch;
import sdk.RequestCallback;
import sdk.RequestTask;
import sdk.Requests;
import sdk.Sdk;

public final class MonitorManager {
    public static final AtomicBoolean started = new AtomicBoolean();

    /** Sends each valid ANR report file, each cleared once its POST succeeds. */
    public static void initialize() {
        File reportDir = Utils.getReportDir();
        File[] files = reportDir != null ? reportDir.listFiles(new ReportFileFilter(3)) : null;
        ArrayList<Request> requests = new ArrayList<>();
        // A missing folder or a failed listing gives an empty loop, so nothing is sent.
        for (File file : files != null ? files : new File[0]) {
            InstrumentReport report = new InstrumentReport(file);
            if (report.isValid()) {
                try {
                    // The report goes as its JSON text, a string inside the body: {"anr_report":
                    // "{...}"}.
                    JSONObject body = new JSONObject().put("anr_report", report.toString());
                    requests.add(Requests.newPostRequest(null, Sdk.getAppId() + "/instruments", body, new RequestCallback(report, 3)));
                } catch (JSONException e) {
                    Utils.logError(e);
                }
            }
        }
        // No task starts when no report was valid.
        if (!requests.isEmpty()) {
            new RequestTask(new RequestBatch(requests)).executeOnExecutor(Sdk.getExecutor());
        }
    }
}
