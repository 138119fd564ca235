package app.review;

import c.c.b.u;

import org.json.JSONObject;

/**
 * A request reports through exactly one of these two methods: onError with the error, or onSuccess
 * with the parsed JSON.
 */
public interface ResponseCallback {

    void onError(u volleyError);

    void onSuccess(JSONObject response);
}
