package app.adapters;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;

import app.review.NetworkUtils;

public class VideoPlayerListener implements c.a.a.a.b.h.d_2 {

    public final String videoId;
    public final int position;
    public final VideoAdapter owner;

    public VideoPlayerListener(VideoAdapter owner, String videoId, int position) {
        this.owner = owner;
        this.videoId = videoId;
        this.position = position;
    }

    @Override
    public void p(c.a.a.a.b.f_2 youTubePlayer) { }

    @Override
    public void o(c.a.a.a.b.f_2 youTubePlayer, c.a.a.a.b.c_2 state) { }

    @Override
    public void r(c.a.a.a.b.f_2 youTubePlayer, c.a.a.a.b.e_2 quality) { }

    @Override
    public void q(c.a.a.a.b.f_2 youTubePlayer, String video) { }

    @Override
    public void u(c.a.a.a.b.f_2 youTubePlayer, c.a.a.a.b.b control) { }

    @Override
    public void t(c.a.a.a.b.f_2 youTubePlayer, float second) { }

    @Override
    public void d(c.a.a.a.b.f_2 youTubePlayer, float second) {
        owner.playbackSeconds = second;
    }

    @Override
    public void f(c.a.a.a.b.f_2 youTubePlayer, float value) { }

    @Override
    public void l(c.a.a.a.b.f_2 youTubePlayer, c.a.a.a.b.d_2 error) { }

    @Override
    public void c(c.a.a.a.b.f_2 youTubePlayer) {
        youTubePlayer.d(videoId, 0.0F);
        if (NetworkUtils.isOnline(owner.activity)) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(owner.activity);
            Bundle bundle = new Bundle();
            try {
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
