/*
 * Receives the promotion list response. Both outcomes hide the loading animation, success stores
 * the "list" array on the adapter and redraws it, and an empty list or a failed request reveals
 * the empty view.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import app.review.ResponseCallback;

public class PromotionListCallback implements ResponseCallback {

    /**
     * Both adapter fields refer to the same adapter as constructed by PromotionListAdapter. Items
     * are written through promotions, and the redraw goes through adapter.
     */
    public final PromotionListAdapter promotions;
    public final LottieAnimationView loadingView;
    public final RelativeLayout emptyView;
    public final PromotionListAdapter adapter;

    public PromotionListCallback(
            PromotionListAdapter promotions,
            LottieAnimationView loadingView,
            RelativeLayout emptyView,
            PromotionListAdapter adapter) {

        this.promotions = promotions;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(JSONObject response) {

        loadingView.setVisibility(View.GONE);

        try {
            promotions.items = response.getJSONArray("list");

            // If "list" is missing, the exception skips both the empty check and the redraw.
            if (promotions.items.length() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }

            adapter.notifyDataSetChanged();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
