/*
 * Adapts a ResponseCallback to Volley's error listener by passing each VolleyError unchanged to
 * the callback's onError.
 */
package app.review;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Wraps a ResponseCallback as a Volley error listener.
 */
public final class JsonErrorListener implements Response.ErrorListener {
    public final ResponseCallback callback;

    public JsonErrorListener(ResponseCallback responseCallback) {
        this.callback = responseCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(error);
    }
}
