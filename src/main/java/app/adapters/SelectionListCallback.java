/*
 * Handles the recipe list response for a SelectionListAdapter. Both outcomes hide the loading
 * animation, and on success the "list" array replaces the adapter's items before it redraws.
 */
package app.adapters;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import app.review.ResponseCallback;

public class SelectionListCallback implements ResponseCallback {

    public final SelectionListAdapter adapter;
    public final LottieAnimationView loadingView;

    public SelectionListCallback(SelectionListAdapter adapter, LottieAnimationView loadingView) {
        this.adapter = adapter;
        this.loadingView = loadingView;
    }

    @Override
    public void onSuccess(JSONObject response) {

        loadingView.setVisibility(View.GONE);

        try {
            // A missing "list" key leaves the previous items in place, and the redraw below still
            // runs.
            adapter.items = response.getJSONArray("list");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onError(VolleyError error) {
        loadingView.setVisibility(View.GONE);
    }
}
