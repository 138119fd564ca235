package app.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdetia.app.activities.HerbsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.review.NetworkUtils;

public final class HerbsItemClickListener implements View.OnClickListener {

    public final int position;
    public final VideoListAdapter owner;

    public HerbsItemClickListener(VideoListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        VideoListAdapter $this = owner;
        int i = position;
        Intent intent = new Intent($this.activity, HerbsActivity.class);
        try {
            JSONObject item = $this.videos.getJSONObject(i);
            intent.putExtra("Title", item.optString("Title"));
            intent.putExtra("Description", item.optString("Description"));
            intent.putExtra("Image", item.optString("Image"));
            intent.putExtra("productLink", $this.activity.getIntent().getStringExtra("productLink"));
            if (NetworkUtils.isOnline($this.activity)) {
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance($this.activity);
                Bundle bundle = new Bundle();
                bundle.putString("herbsTitle", item.optString("Title"));
                bundle.putString("category", $this.activity.getIntent().getStringExtra("categoryNames"));
                analytics.logEvent("herbsList", bundle);
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
        $this.activity.startActivity(intent);
    }
}
