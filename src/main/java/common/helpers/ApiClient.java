package common.helpers;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import app.review.JsonErrorListener;
import app.review.JsonResponseListener;
import app.review.NetworkUtils;
import app.review.ResponseCallback;

/**
 * Sends the app's API requests through one Volley queue and logs its analytics events.
 */
public final class ApiClient {

    /**
     * System property holding the base (scheme, host and port) that every request goes to in place
     * of the host written in its URL, for example "http://127.0.0.1:8080". Unset, URLs go out as
     * written.
     */
    public static final String BASE_URL_PROPERTY = "api.baseUrl";

    public static RequestQueue queue;

    public static synchronized void fetchJson(Activity activity, String url, ResponseCallback callback) {
        if (queue == null) {
            queue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        queue.add(new JsonObjectRequest(resolve(url), null, new JsonResponseListener(callback), new JsonErrorListener(callback)));
    }

    public static String resolve(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri target = Uri.parse(base);
        return uri.buildUpon().scheme(target.getScheme()).encodedAuthority(target.getEncodedAuthority()).build().toString();
    }

    /**
     * Turns an ISO 639-2 code such as "rus" into the upper-case two-letter code "RU".
     */
    public static String normalizeLanguage(String iso3) {
        for (String code : Locale.getISOLanguages()) {
            Locale locale = new Locale(code);
            if (locale.getISO3Language().equalsIgnoreCase(iso3)) {
                return code.toUpperCase(Locale.ROOT);
            }
        }
        return iso3.toUpperCase(Locale.ROOT);
    }

    public static void logEvent(Activity activity, String eventName, FirebaseAnalytics analytics) {
        if (NetworkUtils.shouldTrack(activity)) {
            analytics.logEvent(eventName, new Bundle());
        }
    }

    public static void logScreen(Activity activity, String screenName, FirebaseAnalytics analytics) {
        if (NetworkUtils.shouldTrack(activity)) {
            analytics.setCurrentScreen(activity, screenName, null);
        }
    }
}
