/*
 * Opens a promotion's link in whatever app handles it through an ACTION_VIEW intent. It then logs
 * a Firebase Analytics event named after the promotion id with an empty parameter bundle; for
 * example, id "12" gives "promotionList_12".
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.Strings;

public class PromotionClickListener implements View.OnClickListener {

    public final PromotionListAdapter adapter;
    public final String link, id;

    public PromotionClickListener(PromotionListAdapter adapter, String link, String id) {
        this.adapter = adapter;
        this.link = link;
        this.id = id;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Uses the adapter's activity as the context for both the launch and the analytics
        // instance.
        adapter.activity.startActivity(intent);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(adapter.activity);
        firebaseAnalytics.logEvent(Strings.builder("promotionList_").append(id).toString(), new Bundle());
    }
}
