/*
 * Player listener created for one video ID and one list position of VideoAdapter. Most callbacks
 * are empty. onCurrentSecond copies the playback time into the adapter's playbackSeconds, and
 * onReady starts the video from zero. When online, onReady also reads the row's "Title" into the
 * adapter's videoTitle and logs a "video" event with that title and the activity intent's
 * "categoryNames" extra.
 */
package app.adapters;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import org.json.JSONException;

import app.review.NetworkUtils;

public class VideoPlayerListener implements YouTubePlayerListener {

    public final String videoId;
    public final int position;
    public final VideoAdapter owner;

    public VideoPlayerListener(VideoAdapter owner, String videoId, int position) {
        this.owner = owner;
        this.videoId = videoId;
        this.position = position;
    }

    @Override
    public void onApiChange(YouTubePlayer youTubePlayer) { }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) { }

    @Override
    public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality quality) { }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String video) { }

    @Override
    public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate rate) { }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) { }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        // The adapter's field holds only the latest reported second; each call overwrites it.
        owner.playbackSeconds = second;
    }

    @Override
    public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float fraction) { }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) { }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        // Always starts at 0.0 seconds; the stored playbackSeconds is not used as a start point
        // here.
        youTubePlayer.loadVideo(videoId, 0.0F);
        if (NetworkUtils.isOnline(owner.activity)) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(owner.activity);
            Bundle bundle = new Bundle();
            try {
                // The title is read only when online; offline, videoTitle keeps its previous
                // value. If the lookup fails, the event below carries the previous title as well.
                owner.videoTitle = owner.items.getJSONObject(this.position).getString("Title");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            bundle.putString("videoTitle", owner.videoTitle);
            bundle.putString("category", owner.activity.getIntent().getStringExtra("categoryNames"));
            analytics.logEvent("video", bundle);
        }
    }
}
