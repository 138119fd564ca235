package app.review;

import c.c.b.q;

import org.json.JSONObject;

/**
 * Wraps a ResponseCallback as a q.b listener for JSONObject results.
 */
public final class JsonResponseListener implements q.b<JSONObject> {
    public final ResponseCallback callback;

    public JsonResponseListener(ResponseCallback responseCallback) {
        this.callback = responseCallback;
    }
}
