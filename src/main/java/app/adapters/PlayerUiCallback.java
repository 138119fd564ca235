package app.adapters;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

/**
 * Once the player is ready, gives it the library's default controls without the YouTube and menu
 * buttons, its fullscreen button acting as the popup's close control.
 */
public final class PlayerUiCallback implements YouTubePlayerCallback {

    public final YouTubePlayerView playerView;
    public final View.OnClickListener closeListener;

    public PlayerUiCallback(YouTubePlayerView playerView, View.OnClickListener closeListener) {
        this.playerView = playerView;
        this.closeListener = closeListener;
    }

    @Override
    public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
        DefaultPlayerUiController controller = new DefaultPlayerUiController(playerView, youTubePlayer);
        controller.showYouTubeButton(false);
        controller.showMenuButton(false);
        controller.setFullScreenButtonClickListener(closeListener);
        playerView.setCustomPlayerUi(controller.getRootView());
    }
}
