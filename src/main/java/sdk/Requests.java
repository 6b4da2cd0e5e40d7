package sdk;

import org.json.JSONObject;

/**
 * A shortcut for a POST Request with the given path, body and callback.
 */
public final class Requests {
    public static Request newPostRequest(String accessToken, String path, JSONObject body, Request.Callback callback) {
        return new Request(accessToken, path, body, HttpMethod.POST, callback);
    }
}
