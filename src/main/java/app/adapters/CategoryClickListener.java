package app.adapters;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdetia.app.activities.HomeActivity;

import app.review.NetworkUtils;

public final class CategoryClickListener implements View.OnClickListener {

    public final int index;
    public final CategoryAdapter owner;

    public CategoryClickListener(CategoryAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        CategoryAdapter $this = owner;
        int i = index;
        $this.popupBackground.setVisibility(View.GONE);
        $this.categoryIndex = i;
        int oldCategoryIndex = $this.prefs.getInt("categoryIndex", -1);
        SharedPreferences.Editor edit = $this.prefs.edit();
        edit.putInt("categoryIndex", i);
        edit.apply();
        HomeActivity homeActivity = $this.callback.homeActivity;
        homeActivity.updateCategorySelection();
        homeActivity.infoAdapter.loadSelections();
        if (NetworkUtils.isOnline($this.activity)) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance($this.activity);
            Bundle bundle = new Bundle();
            if (oldCategoryIndex != -1) {
                bundle.putBoolean("categoryChange", true);
            }
            bundle.putString("selectedCategory", $this.categoryNames[i]);
            analytics.logEvent("home", bundle);
        }
    }
}
