/*
 * Hides the video popup and detaches the adapter's current YouTube player view from its wrapper,
 * undoing what VideoPlayClickListener adds when a video starts.
 */
package app.adapters;

import android.view.View;

public final class CloseVideoClickListener implements View.OnClickListener {

    public final VideoAdapter host;

    public CloseVideoClickListener(VideoAdapter videoAdapter) {
        this.host = videoAdapter;
    }

    @Override
    public final void onClick(View view) {
        VideoAdapter adapter = host;
        adapter.popupLayout.setVisibility(View.GONE);
        adapter.videoWrapper.removeView(adapter.youTubePlayerView);
    }
}
