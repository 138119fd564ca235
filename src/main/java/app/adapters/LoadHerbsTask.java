/*
 * Starts loading the herbs list for one category and language. It shows the page loader on the UI
 * thread, then hands the request to ApiClient.fetchJson with a VideoListResponseHandler that gets
 * the owning adapter and the same loader view.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdetia.app.R;

import common.helpers.ApiClient;

public final class LoadHerbsTask implements Runnable {

    public final Activity context;
    public final String categoryType;
    public final String language;
    public final VideoListAdapter owner;

    public LoadHerbsTask(VideoListAdapter owner, Activity context, String categoryType, String language) {
        this.owner = owner;
        this.context = context;
        this.categoryType = categoryType;
        this.language = language;
    }

    @Override
    public final void run() {
        // The lookup runs on the thread executing run(); only the visibility change is posted to
        // the UI thread.
        LottieAnimationView pageLoader = context.findViewById(R.id.pageLoader);
        context.runOnUiThread(() -> pageLoader.setVisibility(View.VISIBLE));
        // categoryType and language go into the query unencoded, so they must already be URL-safe;
        // an empty language yields "&lang=".
        ApiClient.fetchJson(context, "http://api.backend.example/APIs/getHerbs.php?categoryType=" + categoryType + "&lang=" + language, new VideoListResponseHandler(owner, pageLoader));
    }
}
