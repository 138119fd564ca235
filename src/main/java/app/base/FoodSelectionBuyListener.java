/*
 * Opens a food product's link in a viewer when its buy button is tapped. It first logs
 * CategoryProduct through ApiClient.logEvent, which checks NetworkUtils.shouldTrack, then starts
 * the viewer. After that, if the device is online, it logs buyProductButton_food through a fresh
 * FirebaseAnalytics instance, with only the connectivity check.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdetia.app.activities.FoodSelectionListActivity;

import app.review.NetworkUtils;
import common.helpers.ApiClient;

public class FoodSelectionBuyListener implements View.OnClickListener {

    public final Activity context;
    public final String url;
    public final FoodSelectionListActivity selectionActivity;

    public FoodSelectionBuyListener(FoodSelectionListActivity selectionActivity, String productLink, Activity context) {
        this.selectionActivity = selectionActivity;
        this.url = productLink;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String url2 = this.url;
        // Only null falls back, so an empty link is parsed as it is.
        if (url2 == null) {
            url2 = "https://iherb.com?rcode=REFERRAL_CODE";
        }
        // context drives the tracking and network checks, while the intent is started from
        // selectionActivity.
        ApiClient.logEvent(context, "CategoryProduct", selectionActivity.analytics);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
        selectionActivity.startActivity(intent);
        if (NetworkUtils.isOnline(context)) {
            FirebaseAnalytics.getInstance(context).logEvent("buyProductButton_food", new Bundle());
        }
    }
}
