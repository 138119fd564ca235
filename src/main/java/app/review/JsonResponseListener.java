package app.review;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Wraps a ResponseCallback as a Volley listener for JSONObject results.
 */
public final class JsonResponseListener implements Response.Listener<JSONObject> {
    public final ResponseCallback callback;

    public JsonResponseListener(ResponseCallback responseCallback) {
        this.callback = responseCallback;
    }

    @Override
    public void onResponse(JSONObject response) {
        callback.onSuccess(response);
    }
}
