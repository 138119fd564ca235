/*
 * Opens FoodActivity for one row of RecipeListAdapter's recipes array. It passes the row's Title,
 * Description and Image, plus the productLink extra taken from the current activity's own intent.
 * When online it also logs a "foodList" event with the title and the current intent's
 * "categoryNames" extra.
 */
package app.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdetia.app.activities.FoodActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.review.NetworkUtils;

public final class FoodItemClickListener implements View.OnClickListener {

    public final int position;
    public final RecipeListAdapter owner;

    public FoodItemClickListener(RecipeListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.activity, FoodActivity.class);
        try {
            // If the position is missing or holds no object, the JSONException skips every extra
            // and the analytics, yet FoodActivity is still started below with no extras.
            JSONObject item = owner.recipes.getJSONObject(position);
            // optString returns an empty string for an absent key, so missing fields reach
            // FoodActivity as "" rather than null.
            intent.putExtra("Title", item.optString("Title"));
            intent.putExtra("Description", item.optString("Description"));
            intent.putExtra("Image", item.optString("Image"));
            // Passed through unchanged; it is null when the current intent carries no productLink.
            intent.putExtra("productLink", owner.activity.getIntent().getStringExtra("productLink"));
            if (NetworkUtils.isOnline(owner.activity)) {
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(owner.activity);
                Bundle bundle = new Bundle();
                bundle.putString("foodTitle", item.optString("Title"));
                bundle.putString("category", owner.activity.getIntent().getStringExtra("categoryNames"));
                analytics.logEvent("foodList", bundle);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        owner.activity.startActivity(intent);
    }
}
