/*
 * Sends one JSON request over HttpURLConnection and parses the answer as a JSON object; every
 * failure is logged and turned into a null answer. execute blocks the calling thread and
 * executeAsync moves the work to the SDK executor. Both notifying paths hand the answer, null
 * included, to the callback.
 */
package sdk;

import common.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** One call to the settings server at {@code graphUrl/version/path}. */
public final class Request {
    public static final String version = "v1";

    public interface Callback {
        /** The answer, or null when the request failed. */
        void onCompleted(JSONObject response);
    }

    private final String path;
    private final JSONObject body;
    private final HttpMethod method;
    private final Callback callback;

    public Request(String accessToken, String path, JSONObject body, HttpMethod method, Callback callback) {
        this.path = path;
        this.body = body;
        this.method = method;
        this.callback = callback;
    }

    public JSONObject execute() {
        try {
            // Example: path "42/instruments" becomes graphUrl + "/v1/42/instruments"; the path is
            // not encoded, so it must already be URL-safe.
            HttpURLConnection connection = (HttpURLConnection) new URL(Sdk.graphUrl + "/" + version + "/" + path).openConnection();
            connection.setRequestMethod(method.name());
            // Only requests with a body write output; the settings GET sends none.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // HttpURLConnection throws IOException here for an error status, so a non-success
            // answer also ends as null.
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            Utils.logError(e);
            return null;
        }
    }

    /** Executes the request and hands the answer to its callback. */
    void executeAndNotify() {
        JSONObject response = execute();
        if (callback != null) {
            callback.onCompleted(response);
        }
    }

    public void executeAsync() {
        Sdk.getExecutor().execute(this::executeAndNotify);
    }
}
