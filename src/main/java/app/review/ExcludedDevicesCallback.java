/*
 * Receives a JSON reply holding a "list" array and caches that array, as JSON text, under
 * "excludedDeviceIDs" in the private "analytics" preferences. Request errors are ignored.
 */
package app.review;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExcludedDevicesCallback implements ResponseCallback {
    public final Activity activity;

    public ExcludedDevicesCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("list");
            SharedPreferences preferences = this.activity.getSharedPreferences("analytics", Context.MODE_PRIVATE);
            // The previously stored text, or "" when nothing was stored yet, is what the new array
            // is compared against.
            String string = preferences.getString("excludedDeviceIDs", "");
            // Store the list only when it has changed
            if (string.isEmpty() || !string.equals(jsonArray.toString())) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("excludedDeviceIDs", jsonArray.toString());
                // apply() makes the value visible in these preferences at once and writes it to
                // disk in the background.
                edit.apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
