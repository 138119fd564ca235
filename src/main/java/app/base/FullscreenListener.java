package app.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Hides the video popup and removes the player view it was given, as CloseVideoClickListener does
 * for the adapter's player.
 */
public final class FullscreenListener implements View.OnClickListener {

    public final RelativeLayout popupLayout;
    public final FrameLayout videoWrapper;
    public final View playerView;

    public FullscreenListener(RelativeLayout popupLayout, FrameLayout videoWrapper, View playerView) {
        this.popupLayout = popupLayout;
        this.videoWrapper = videoWrapper;
        this.playerView = playerView;
    }

    @Override
    public void onClick(View view) {
        popupLayout.setVisibility(View.GONE);
        videoWrapper.removeView(playerView);
    }
}
