/*
 * Deletes sent report files only when the answer reports success, so files from failed uploads
 * stay on disk.
 */
package sdk;

import errors.ErrorReport;

import instrument.InstrumentReport;

import java.util.List;

import org.json.JSONObject;

/** Clears what was sent once the server answers success: kind 3 an instrument report, kind 4 a list of error reports. */
public final class RequestCallback implements Request.Callback {
    private final Object subject;
    public final int kind;

    public RequestCallback(Object subject, int kind) {
        this.subject = subject;
        this.kind = kind;
    }

    @Override
    public void onCompleted(JSONObject response) {
        // optBoolean gives false when success is missing.
        if (response == null || !response.optBoolean("success")) {
            return;
        }
        // The subject's type must match the kind: an InstrumentReport for 3 or a List of
        // ErrorReport for 4, or the cast throws.
        if (kind == 3) {
            ((InstrumentReport) subject).clear();
        } else if (kind == 4) {
            for (Object report : (List<?>) subject) {
                ((ErrorReport) report).clear();
            }
        }
    }
}
