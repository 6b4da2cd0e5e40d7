/*
 * Reads one error report file once, at construction; clear deletes the file from disk.
 */
package errors;

import common.Utils;

import java.io.File;

import org.json.JSONObject;

/** An error report file: {"error_message": ..., "timestamp": ...}. */
public final class ErrorReport {
    private final File file;
    private final JSONObject json;
    public final String message;
    public final Long time;

    public ErrorReport(File file) {
        this.file = file;
        this.json = Utils.readJson(file);
        // A missing file or field leaves message null.
        this.message = json == null ? null : json.optString("error_message", null);
        // The code checks has first because optLong would turn a missing timestamp into 0.
        this.time = json == null || !json.has("timestamp") ? null : json.optLong("timestamp");
    }

    @Override
    public String toString() {
        return String.valueOf(json);
    }

    public void clear() {
        file.delete();
    }
}
