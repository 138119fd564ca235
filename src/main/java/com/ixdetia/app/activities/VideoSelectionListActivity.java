/*
 * Lists a category's videos and plays a chosen one in a popup that holds a YouTube player view.
 * The adapter's videoId, videoTitle, playbackSeconds and youTubePlayerView fields are the state
 * shared with this activity. onSaveInstanceState writes the popup visibility, the scroll position
 * and, while the popup shows, the video's id, title and current second. onRestoreInstanceState
 * rebuilds a player from these and resumes at that second. onBackPressed closes an open popup
 * before leaving the screen.
 */
package com.ixdetia.app.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.helpers.ApiClient;

import app.adapters.PlayerUiCallback;
import app.adapters.VideoAdapter;
import app.base.BaseActivity;
import app.base.BuyProductVideoClickListener;
import app.base.FullscreenListener;
import app.review.NetworkUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdetia.app.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class VideoSelectionListActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Held as a field so the back, save and restore handlers all reach the same adapter and its
     * player state.
     */
    public VideoAdapter videoAdapter;

    @Override
    public void onBackPressed() {
        RelativeLayout popUpLayout = (RelativeLayout) findViewById(R.id.popup_video);
        // While the popup shows, back only hides it and detaches the player view from its wrapper,
        // so the activity stays open. A second back press then leaves normally.
        if (popUpLayout.getVisibility() == RelativeLayout.VISIBLE) {
            popUpLayout.setVisibility(RelativeLayout.GONE);
            FrameLayout videoWrapper = (FrameLayout) popUpLayout.findViewById(R.id.videoWrapper);
            videoWrapper.removeView(videoAdapter.youTubePlayerView);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selection_list);

        initViews();

        String link = getIntent().getStringExtra("productLink");

        setUpHeader(link, false, false, false);

        String title = getResources().getString(R.string.videoLinkText);

        ((TextView) findViewById(R.id.selectionTitle)).setText(title);
        ((TextView) findViewById(R.id.selectionCategory)).setText(getIntent().getStringExtra("categoryNames"));

        RecyclerView recyclerView = findViewById(R.id.selectionList);

        // categoryType goes to VideoAdapter as read, with no default for a missing extra.
        String selectedCategory = getIntent().getStringExtra("categoryType");

        videoAdapter = new VideoAdapter(this, selectedCategory);
        // The videos arrive after the first layout, so the list's place is restored once it has them.
        videoAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(videoAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        setUpNavigation();

        Button buyProductButton = (Button) findViewById(R.id.buyProductButton);

        buyProductButton.setOnClickListener(new BuyProductVideoClickListener(this, link, this));

        // The screen is reported under the name "VideoActivity", not the class name.
        ApiClient.logScreen(this, "VideoActivity", analytics);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        final RelativeLayout popUpLayout = (RelativeLayout) findViewById(R.id.popup_video);
        // Visibility comes back as the raw int saved by onSaveInstanceState, so the popup reopens
        // exactly as VISIBLE, INVISIBLE or GONE.
        popUpLayout.setVisibility(savedInstanceState.getInt("visibility"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.selectionList);
        // Scrolls back to the first row that was visible when state was saved.
        recyclerView.scrollToPosition(savedInstanceState.getInt("scrollPos"));

        // getFloat returns 0 when no time was saved, so playback then starts from the beginning.
        final float videoTime = savedInstanceState.getFloat("videoTime");
        final String videoId = savedInstanceState.getString("videoId");

        final String videoTitle = savedInstanceState.getString("videoTitle");

        // Video keys are written only while the popup was visible, so a missing or empty id means
        // no player is built.
        if ((videoId != null) && !videoId.isEmpty()) {
            final FrameLayout videoWrapper = ((FrameLayout) popUpLayout.findViewById(R.id.videoWrapper));

            // A new player view is built here because only the id, title and second survive in the
            // Bundle.
            final YouTubePlayerView youTubePlayerView = new YouTubePlayerView(this);

            youTubePlayerView.getYouTubePlayerWhenReady(new PlayerUiCallback(youTubePlayerView, new FullscreenListener(popUpLayout, videoWrapper, youTubePlayerView)));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            youTubePlayerView.setLayoutParams(layoutParams);

            final Activity activity = this;

            youTubePlayerView.addYouTubePlayerListener(new YouTubePlayerListener() {
                @Override
                public void onVideoId(YouTubePlayer player, String video) {

                }

                @Override
                public void onApiChange(YouTubePlayer player) {

                }

                @Override
                public void onReady(final YouTubePlayer player) {
                    // Starts the saved video at the saved second; for example, 42.5 resumes 42.5
                    // seconds in.
                    player.loadVideo(videoId, videoTime);
                    // onSaveInstanceState writes these back as "videoId" and "videoTitle", so a
                    // second restore brings back the same video and title.
                    videoAdapter.videoId = videoId;
                    videoAdapter.videoTitle = videoTitle;

                    // The "video" event, carrying the title and category names, is sent only when
                    // NetworkUtils.shouldTrack allows it.
                    if (NetworkUtils.shouldTrack(activity)) {
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

                        Bundle params = new Bundle();
                        params.putString("videoTitle", videoTitle);
                        params.putString("category", getIntent().getStringExtra("categoryNames"));

                        mFirebaseAnalytics.logEvent("video", params);
                    }
                }

                @Override
                public void onPlaybackRateChange(YouTubePlayer player, PlaybackRate playbackRate) {

                }

                @Override
                public void onError(YouTubePlayer player, PlayerError playerError) {

                }

                @Override
                public void onVideoLoadedFraction(YouTubePlayer player, float fraction) {

                }

                @Override
                public void onPlaybackQualityChange(YouTubePlayer player, PlaybackQuality playbackQuality) {

                }

                @Override
                public void onStateChange(YouTubePlayer player, PlayerState playerState) {

                }

                @Override
                public void onCurrentSecond(YouTubePlayer player, float second) {
                    // Each reported second overwrites playbackSeconds, so the next
                    // onSaveInstanceState stores the latest position as "videoTime".
                    videoAdapter.playbackSeconds = second;
                }

                @Override
                public void onVideoDuration(YouTubePlayer player, float duration) {

                }
            });

            videoWrapper.addView(youTubePlayerView);

            // Kept on the adapter so onBackPressed can later remove this same view from
            // videoWrapper.
            videoAdapter.youTubePlayerView = youTubePlayerView;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        RelativeLayout popUpLayout = (RelativeLayout) findViewById(R.id.popup_video);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.selectionList);
        // findFirstVisibleItemPosition gives the index of the topmost visible row, the position
        // that onRestoreInstanceState scrolls back to.
        savedInstanceState.putInt("scrollPos", ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        savedInstanceState.putInt("visibility", popUpLayout.getVisibility());

        // Video state is saved only while the popup shows. A closed popup leaves no "videoId", so
        // the restore builds no player.
        if (popUpLayout.getVisibility() == RelativeLayout.VISIBLE) {
            savedInstanceState.putFloat("videoTime", videoAdapter.playbackSeconds);
            savedInstanceState.putString("videoId", videoAdapter.videoId);

            savedInstanceState.putString("videoTitle", videoAdapter.videoTitle);
        }

        super.onSaveInstanceState(savedInstanceState);
    }
}
