/*
 * Applies the video list response to a VideoListAdapter and hides the page loader in both
 * outcomes. Only a success replaces the adapter's videos with the "list" array and redraws all
 * rows.
 */
package app.adapters;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import org.json.JSONException;
import org.json.JSONObject;

import app.review.ResponseCallback;

public class VideoListResponseHandler implements ResponseCallback {

    public final VideoListAdapter host;
    public final LottieAnimationView loader;

    public VideoListResponseHandler(VideoListAdapter videoListAdapter, LottieAnimationView loader) {
        this.host = videoListAdapter;
        this.loader = loader;
    }

    // ApiClient error
    @Override
    public void onError(com.android.volley.VolleyError error) {
        loader.setVisibility(View.GONE);
    }

    // ApiClient successful response
    @Override
    public void onSuccess(JSONObject response) {
        loader.setVisibility(View.GONE);
        try {
            // When the reply has no "list" array, videos keeps its earlier contents, which the
            // refresh below shows again.
            host.videos = response.getJSONArray("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        host.notifyDataSetChanged();
    }
}
