/*
 * Closes the video popup by hiding the popup layout and removing the adapter's current YouTube
 * player view from the video wrapper, the same steps CloseVideoClickListener takes.
 */
package app.adapters;

import android.view.View;

public final class HideVideoClickListener implements View.OnClickListener {

    public final VideoAdapter host;

    public HideVideoClickListener(VideoAdapter videoAdapter) {
        this.host = videoAdapter;
    }

    @Override
    public final void onClick(View view) {
        VideoAdapter adapter = host;
        adapter.popupLayout.setVisibility(View.GONE);
        adapter.videoWrapper.removeView(adapter.youTubePlayerView);
    }
}
