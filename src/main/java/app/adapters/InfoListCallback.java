/*
 * Handles a JSON response for a VideoAdapter. Both outcomes hide the loading animation, and on
 * success the response's "list" array becomes the adapter's items before the adapter is told to
 * redraw.
 */
package app.adapters;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import app.review.ResponseCallback;

public class InfoListCallback implements ResponseCallback {

    public final VideoAdapter owner;
    public final LottieAnimationView loadingView;

    public InfoListCallback(VideoAdapter owner, LottieAnimationView loadingView) {
        this.owner = owner;
        this.loadingView = loadingView;
    }

    @Override
    public void onSuccess(JSONObject response) {

        loadingView.setVisibility(View.GONE);

        try {
            // If "list" is missing, the adapter keeps its previous items, but the redraw below
            // still runs.
            owner.items = response.getJSONArray("list");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        owner.notifyDataSetChanged();
    }

    @Override
    public void onError(VolleyError error) {
        loadingView.setVisibility(View.GONE);
    }
}
