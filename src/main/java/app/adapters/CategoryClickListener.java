/*
 * Handles a tap on one category in CategoryAdapter's popup. It hides the popup and records the
 * chosen index on the adapter and in the shared preferences under "categoryIndex". It then asks
 * HomeActivity to refresh its category selection and its info adapter's selections, and logs a
 * "home" analytics event when NetworkUtils.isOnline returns true.
 */
package app.adapters;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdetia.app.activities.HomeActivity;

import app.review.NetworkUtils;

public final class CategoryClickListener implements View.OnClickListener {

    /**
     * Position of the tapped category, also used to look up its name in the adapter's
     * categoryNames.
     */
    public final int index;
    public final CategoryAdapter owner;

    public CategoryClickListener(CategoryAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        owner.popupBackground.setVisibility(View.GONE);
        owner.categoryIndex = index;
        // Read before the write below, so -1 means no category had been stored yet; only a later
        // pick adds the categoryChange flag to the event.
        int oldCategoryIndex = owner.prefs.getInt("categoryIndex", -1);
        SharedPreferences.Editor edit = owner.prefs.edit();
        edit.putInt("categoryIndex", index);
        edit.apply();
        // The home screen and its info list are refreshed only after the new index is on the
        // adapter and in the preferences.
        HomeActivity homeActivity = owner.callback.homeActivity;
        homeActivity.updateCategorySelection();
        homeActivity.infoAdapter.loadSelections();
        if (NetworkUtils.isOnline(owner.activity)) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(owner.activity);
            Bundle bundle = new Bundle();
            if (oldCategoryIndex != -1) {
                bundle.putBoolean("categoryChange", true);
            }
            // index must lie inside categoryNames, or this throws ArrayIndexOutOfBoundsException
            // before the event is logged.
            bundle.putString("selectedCategory", owner.categoryNames[index]);
            analytics.logEvent("home", bundle);
        }
    }
}
