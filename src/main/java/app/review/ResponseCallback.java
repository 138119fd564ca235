/*
 * Contract for JSON request outcomes: onSuccess gets the parsed object and onError the Volley
 * failure.
 */
package app.review;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface ResponseCallback {

    void onError(VolleyError volleyError);

    void onSuccess(JSONObject response);
}
