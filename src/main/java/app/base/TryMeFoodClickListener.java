/*
 * Click handler for the food "try me" button on a BaseActivity. It logs "CategoryProduct" through
 * ApiClient.logEvent with the activity's analytics, then opens the product link with ACTION_VIEW.
 * When online it also logs "tryMeButton_food" through Firebase.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.review.NetworkUtils;
import common.helpers.ApiClient;

public class TryMeFoodClickListener implements View.OnClickListener {

    public final Activity context;
    public final String url;
    public final BaseActivity promotionActivity;

    public TryMeFoodClickListener(BaseActivity promotionActivity, String productLink, Activity context) {
        this.promotionActivity = promotionActivity;
        this.url = productLink;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String url2 = this.url;
        // Both a null and an empty link fall back to the fixed store address, so Uri.parse always
        // gets a non-empty string.
        if (url2 == null || url2.isEmpty()) {
            url2 = "https://iherb.com?rcode=REFERRAL_CODE";
        }
        ApiClient.logEvent(context, "CategoryProduct", promotionActivity.analytics);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
        // Started from the activity passed in; context serves only for logging and the online
        // check.
        promotionActivity.startActivity(intent);
        if (NetworkUtils.isOnline(context)) {
            FirebaseAnalytics.getInstance(context).logEvent("tryMeButton_food", new Bundle());
        }
    }
}
