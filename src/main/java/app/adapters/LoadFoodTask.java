package app.adapters;

import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdetia.app.R;

import common.helpers.ApiClient;

public final class LoadFoodTask implements Runnable {

    public final Activity context;
    public final String categoryType;
    public final String language;
    public final RecipeListAdapter owner;

    public LoadFoodTask(RecipeListAdapter owner, Activity context, String categoryType, String language) {
        this.owner = owner;
        this.context = context;
        this.categoryType = categoryType;
        this.language = language;
    }

    @Override
    public final void run() {
        RecipeListAdapter $this = owner;
        Activity activity = context;
        String category = categoryType;
        String lang = language;
        LottieAnimationView pageLoader = activity.findViewById(R.id.pageLoader);
        activity.runOnUiThread(() -> pageLoader.setVisibility(View.VISIBLE));
        ApiClient.fetchJson(activity, "http://api.backend.example/APIs/getFood.php?categoryType=" + category + "&lang=" + lang, new RecipeListResponseHandler($this, pageLoader));
    }
}
