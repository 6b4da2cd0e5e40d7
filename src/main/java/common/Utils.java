/*
 * Shared helpers: null checks that throw NullPointerException with a message, error logging, and
 * report-file plumbing that finds the report folder in the app cache, reads a report as JSON and
 * posts reports through Request. Sdk.context and Sdk.appId must be set before the folder or post
 * helpers are used.
 */
package common;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.HttpMethod;
import sdk.Request;
import sdk.Sdk;

public final class Utils {
    private static final String TAG = "Utils";

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void logError(Exception e) {
        // String.valueOf turns a null message into the text "null", so Log always gets a string.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** The folder of report files in the cache folder, made when missing; null when it can't be made. */
    public static File getReportDir() {
        File dir = new File(Sdk.context.getCacheDir(), "instrument");
        // An existing folder is reused and mkdirs also makes missing parents; a plain file at that
        // path makes both checks fail, so null is returned.
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    /** Posts {key: reports} to {appId}/instruments on the SDK executor. */
    public static void sendReports(String key, JSONArray reports, Request.Callback callback) {
        try {
            JSONObject body = new JSONObject().put(key, reports);
            new Request(null, String.format("%s/instruments", Sdk.getAppId()), body, HttpMethod.POST, callback).executeAsync();
        } catch (JSONException e) {
            logError(e);
        }
    }

    /** The JSON object a file holds, or null when it can't be read. */
    public static JSONObject readJson(File file) {
        try {
            // Reads the whole file at once as UTF-8; a missing file, or text that isn't one JSON
            // object, gives null.
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
