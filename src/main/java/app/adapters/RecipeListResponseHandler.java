/*
 * Receives the recipe list response for a RecipeListAdapter. On success it hides the loader, takes
 * the "list" array as the adapter's recipes and redraws every row. On error it only hides the
 * loader.
 */
package app.adapters;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import org.json.JSONException;
import org.json.JSONObject;

import app.review.ResponseCallback;

public class RecipeListResponseHandler implements ResponseCallback {

    public final RecipeListAdapter host;
    public final LottieAnimationView loader;

    public RecipeListResponseHandler(RecipeListAdapter recipeListAdapter, LottieAnimationView loader) {
        this.host = recipeListAdapter;
        this.loader = loader;
    }

    @Override
    public void onSuccess(JSONObject response) {
        loader.setVisibility(View.GONE);
        try {
            // If "list" is missing, recipes keeps its previous value and the refresh below redraws
            // that.
            host.recipes = response.getJSONArray("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        host.notifyDataSetChanged();
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        loader.setVisibility(View.GONE);
    }
}
