/*
 * Starts playback of one list entry in a popup. It shows the popup, reads the entry's "Link",
 * stores the video id on the adapter, creates a new YouTubePlayerView and adds it to the video
 * wrapper. The view is kept on the adapter so CloseVideoClickListener and HideVideoClickListener
 * can later remove that same view.
 */
package app.adapters;

import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.json.JSONException;

import java.util.Objects;

public final class VideoPlayClickListener implements View.OnClickListener {

    public final VideoAdapter host;
    public final int index;

    public VideoPlayClickListener(VideoAdapter videoAdapter, int index) {
        this.host = videoAdapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        VideoAdapter adapter = host;
        int videoIndex = index;
        adapter.popupLayout.setVisibility(View.VISIBLE);
        String url = "";
        try {
            // If the entry has no "Link", url stays "" and the id below becomes "".
            url = adapter.items.getJSONObject(videoIndex).getString("Link");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The link's "v" parameter is the id. For example, "…watch?v=abc123&t=10" gives "abc123",
        // and a link without one gives "".
        String videoId = adapter.videoId = Objects.toString(Uri.parse(url).getQueryParameter("v"), "");
        // A fresh player view is made on every tap; the earlier one leaves the wrapper only when a
        // close listener runs.
        adapter.youTubePlayerView = new YouTubePlayerView(adapter.activity);
        adapter.youTubePlayerView.getYouTubePlayerWhenReady(new PlayerUiCallback(adapter.youTubePlayerView, new CloseVideoClickListener(adapter)));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adapter.youTubePlayerView.setLayoutParams(layoutParams);
        adapter.youTubePlayerView.addYouTubePlayerListener(new VideoPlayerListener(adapter, videoId, videoIndex));
        adapter.videoWrapper.addView(adapter.youTubePlayerView);
    }
}
