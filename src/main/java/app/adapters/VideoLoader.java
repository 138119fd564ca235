/*
 * Runnable that shows the page loader, then requests the videos for one category type and language
 * and passes the reply to an InfoListCallback along with the loader.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdetia.app.R;

import common.helpers.ApiClient;

public final class VideoLoader implements Runnable {

    public final VideoAdapter host;
    public final Activity activity;
    public final String categoryType;
    public final String lang;

    public VideoLoader(VideoAdapter videoAdapter, Activity activity, String categoryType, String lang) {
        this.host = videoAdapter;
        this.activity = activity;
        this.categoryType = categoryType;
        this.lang = lang;
    }

    @Override
    public final void run() {
        VideoAdapter adapter = host;
        Activity activity = this.activity;
        String categoryType = this.categoryType;
        String lang = this.lang;
        LottieAnimationView loader = activity.findViewById(R.id.pageLoader);
        // The visibility change is posted to the UI thread because run may execute on a worker
        // thread, where views must not be touched.
        activity.runOnUiThread(() -> loader.setVisibility(View.VISIBLE));
        String url = "https://api.example/APIs/getVideos.php?categoryType=" + categoryType + "&lang=" + lang;
        ApiClient.fetchJson(activity, url, new InfoListCallback(adapter, loader));
    }
}
