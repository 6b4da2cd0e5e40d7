/*
 * Writes a throwable to the report folder as JSON holding its stack text and the time, and reads
 * such files back. A file that has been read counts as valid only when both fields are present,
 * and clear deletes it once it has been sent.
 */
package instrument;

import android.util.Log;

import common.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/** A report file of a throwable: its stack and the time it was written. */
public final class InstrumentReport {
    private final File file;
    private final JSONObject json;

    public InstrumentReport(File file) {
        this.file = file;
        this.json = Utils.readJson(file);
    }

    public boolean isValid() {
        return json != null && json.has("callstack") && json.has("timestamp");
    }

    @Override
    public String toString() {
        return String.valueOf(json);
    }

    public void clear() {
        file.delete();
    }

    /** Writes a report of the throwable into the report folder as prefix + time + ".json". */
    public static void write(String prefix, Throwable throwable) {
        File dir = Utils.getReportDir();
        if (dir == null) {
            // Without a folder, the report is dropped without notice.
            return;
        }
        // One time value names the file and fills the timestamp, so a report's name and content
        // always agree.
        long time = System.currentTimeMillis();
        try {
            JSONObject report = new JSONObject().put("callstack", Log.getStackTraceString(throwable)).put("timestamp", time);
            Files.write(new File(dir, prefix + time + ".json").toPath(), report.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Utils.logError(e);
        }
    }
}
