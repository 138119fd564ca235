/*
 * Opens RecipeActivity for one entry of the adapter's items array. The entry's title, description,
 * image and content go into the intent, along with the productLink extra of the activity hosting
 * the list. When online it also logs a "recipeList" event with the recipe title and that
 * activity's categoryNames extra.
 */
package app.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdetia.app.activities.RecipeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.review.NetworkUtils;

public final class RecipeClickListener implements View.OnClickListener {

    public final SelectionListAdapter host;
    public final int index;

    public RecipeClickListener(SelectionListAdapter selectionListAdapter, int index) {
        this.host = selectionListAdapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        SelectionListAdapter adapter = host;
        int selectionIndex = index;
        Intent intent = new Intent(adapter.activity, RecipeActivity.class);
        try {
            // Only getJSONObject can throw here, because optString gives "" for a missing key. If
            // it throws, all extras and the event are skipped, and RecipeActivity still starts
            // below with no recipe data.
            JSONObject item = adapter.items.getJSONObject(selectionIndex);
            intent.putExtra("Title", item.optString("Title"));
            intent.putExtra("Description", item.optString("Description"));
            intent.putExtra("Image", item.optString("Image"));
            intent.putExtra("Content", item.optString("Content"));
            intent.putExtra("productLink", adapter.activity.getIntent().getStringExtra("productLink"));
            if (NetworkUtils.isOnline(adapter.activity)) {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(adapter.activity);
                Bundle bundle = new Bundle();
                bundle.putString("recipeTitle", item.optString("Title"));
                bundle.putString("category", adapter.activity.getIntent().getStringExtra("categoryNames"));
                firebaseAnalytics.logEvent("recipeList", bundle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.activity.startActivity(intent);
    }
}
