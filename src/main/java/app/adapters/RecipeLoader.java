/*
 * Runnable that shows the page loader, then asks the server for the recipes of one category type
 * in one language and hands the JSON reply to a SelectionListCallback together with the loader.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdetia.app.R;

import common.helpers.ApiClient;

public final class RecipeLoader implements Runnable {

    public final SelectionListAdapter host;
    public final Activity activity;
    public final String categoryType;
    public final String lang;

    public RecipeLoader(SelectionListAdapter selectionListAdapter, Activity activity, String categoryType, String lang) {
        this.host = selectionListAdapter;
        this.activity = activity;
        this.categoryType = categoryType;
        this.lang = lang;
    }

    @Override
    public final void run() {
        SelectionListAdapter adapter = host;
        Activity activity = this.activity;
        String categoryType = this.categoryType;
        String lang = this.lang;
        LottieAnimationView loader = activity.findViewById(R.id.pageLoader);
        // Views may only be touched on the UI thread, and run may be called from another thread,
        // so showing the loader is posted there.
        activity.runOnUiThread(() -> loader.setVisibility(View.VISIBLE));
        String url = "https://api.example/APIs/getRecipes.php?categoryType=" + categoryType + "&lang=" + lang;
        ApiClient.fetchJson(activity, url, new SelectionListCallback(adapter, loader));
    }
}
