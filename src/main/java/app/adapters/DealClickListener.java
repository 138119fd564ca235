/*
 * Opens the deal at a fixed list position. Links containing "iherb.com" open through ACTION_VIEW
 * in an external app, and any other link starts PromotionListActivity. Afterwards a "Deals"
 * analytics event naming the deal type is logged, only when the device is online.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdetia.app.activities.PromotionListActivity;

import app.review.NetworkUtils;

public class DealClickListener implements View.OnClickListener {

    public final DealsAdapter adapter;
    public final int position;

    public DealClickListener(DealsAdapter dealsAdapter, int position) {
        this.adapter = dealsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // position indexes dealLinks and dealTypes together, so both arrays need at least as many
        // entries as the adapter shows.
        if (adapter.dealLinks[position].contains("iherb.com")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.dealLinks[position]));
        } else {
            intent = new Intent(adapter.activity, PromotionListActivity.class);
        }
        adapter.activity.startActivity(intent);
        if (NetworkUtils.isOnline(adapter.activity)) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(adapter.activity);
            Bundle bundle = new Bundle();
            bundle.putString("dealType", adapter.dealTypes[position]);
            firebaseAnalytics.logEvent("Deals", bundle);
        }
    }
}
