/*
 * A callback that copies the first object of a response's data array into BridgeSettings.
 */
package bridge;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.Request;

public final class SettingsCallback implements Request.Callback {
    public final int kind;

    public SettingsCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCompleted(JSONObject response) {
        // Kind 0 keeps the first entry of the bridge settings.
        JSONArray data = response == null ? null : response.optJSONArray("data");
        if (kind == 0 && data != null && data.length() > 0) {
            BridgeSettings.settings = data.optJSONObject(0);
            // This is written after settings, so a reader that sees loaded true also sees the new
            // object.
            BridgeSettings.loaded = true;
        }
    }
}
