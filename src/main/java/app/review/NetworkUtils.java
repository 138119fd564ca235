/*
 * Answers connectivity and tracking questions for the analytics helpers. isOnline asks the
 * ConnectivityManager for the active network. shouldTrack builds on it and also checks the JSON
 * array of device IDs kept in the analytics preferences under excludedDeviceIDs.
 */
package app.review;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Tells whether the device is online, and whether its analytics may be sent.
 */
public final class NetworkUtils {

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Online, and this device's ANDROID_ID is not in the list that ExcludedDevicesCallback stored.
     */
    public static boolean shouldTrack(Activity activity) {
        if (!isOnline(activity)) {
            return false;
        }
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String stored = activity.getSharedPreferences("analytics", Context.MODE_PRIVATE).getString("excludedDeviceIDs", "");
        // An absent or empty entry allows tracking.
        if (stored.isEmpty()) {
            return true;
        }
        try {
            JSONArray excluded = new JSONArray(stored);
            for (int i = 0; i < excluded.length(); i++) {
                // Exact, case-sensitive match: stored ["a","b"] with device ID "b" returns false.
                if (excluded.getString(i).equals(deviceId)) {
                    return false;
                }
            }
        } catch (JSONException e) {
            // An unparseable stored value is printed and falls through to true, so tracking stays
            // on.
            e.printStackTrace();
        }
        return true;
    }
}
