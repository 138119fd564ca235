/*
 * Handles a tap on one section item, and the section string picks the target. "Deals" opens
 * DealsActivity, and "Herb", "Recipe", "Video" and "Food" open their selection list activities
 * with the item's categoryType, productLink and categoryNames as extras. Any other section opens
 * the item's productLink in an external app. After starting the target, and only when online, it
 * logs one "home" analytics event whose bundle maps a per-section key to the item's categoryNames.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdetia.app.activities.DealsActivity;
import com.ixdetia.app.activities.FoodSelectionListActivity;
import com.ixdetia.app.activities.HerbsSelectionListActivity;
import com.ixdetia.app.activities.RecipeSelectionListActivity;
import com.ixdetia.app.activities.VideoSelectionListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.review.NetworkUtils;

public final class SectionClickListener implements View.OnClickListener {

    public final InfoSelectionAdapter host;
    /**
     * Matched exactly and case-sensitively by the switch in onClick.
     */
    public final String section;
    public final JSONObject item;
    /**
     * Read only in the default branch, where it picks the analytics key for external links.
     */
    public final int index;

    public SectionClickListener(InfoSelectionAdapter infoSelectionAdapter, String section, JSONObject item, int index) {
        this.host = infoSelectionAdapter;
        this.section = section;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        InfoSelectionAdapter adapter = host;
        String activeSection = section;
        JSONObject sectionItem = item;
        int productIndex = index;
        // One bundle is built before the switch so every branch, including the early "home" log in
        // the default branch, writes into the same one.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(adapter.activity);
        Bundle bundle = new Bundle();
        Intent intent;
        String link = null;
        // Each case starts its activity before checking connectivity, so navigation happens
        // offline too; offline, the method returns without logging.
        switch (activeSection) {
            // "Deals" copies no extras, and its analytics key is always "section_deals".
            case "Deals":
                intent = new Intent(adapter.activity, DealsActivity.class);
                adapter.activity.startActivity(intent);
                if (!NetworkUtils.isOnline(adapter.activity))
                    return;

                link = "section_deals";
                break;

            case "Herb":
                intent = new Intent(adapter.activity, HerbsSelectionListActivity.class);
                // A missing key stops the copying at that key, while keys already added stay and
                // the activity still starts. For example, without "productLink" only categoryType
                // is set.
                try {
                    intent.putExtra("categoryType", sectionItem.getString("categoryType"));
                    intent.putExtra("productLink", sectionItem.getString("productLink"));
                    intent.putExtra("categoryNames", sectionItem.getString("categoryNames"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.activity.startActivity(intent);
                if (!NetworkUtils.isOnline(adapter.activity))
                    return;

                link = "section_article";
                break;

            case "Recipe":
                intent = new Intent(adapter.activity, RecipeSelectionListActivity.class);
                try {
                    intent.putExtra("categoryType", sectionItem.getString("categoryType"));
                    intent.putExtra("productLink", sectionItem.getString("productLink"));
                    intent.putExtra("categoryNames", sectionItem.getString("categoryNames"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.activity.startActivity(intent);
                if (!NetworkUtils.isOnline(adapter.activity))
                    return;

                link = "section_recipe";
                break;

            case "Video":
                intent = new Intent(adapter.activity, VideoSelectionListActivity.class);
                try {
                    intent.putExtra("categoryType", sectionItem.getString("categoryType"));
                    intent.putExtra("productLink", sectionItem.getString("productLink"));
                    intent.putExtra("categoryNames", sectionItem.getString("categoryNames"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.activity.startActivity(intent);
                if (!NetworkUtils.isOnline(adapter.activity))
                    return;

                link = "section_video";
                break;

            case "Food":
                intent = new Intent(adapter.activity, FoodSelectionListActivity.class);
                try {
                    intent.putExtra("categoryType", sectionItem.getString("categoryType"));
                    intent.putExtra("productLink", sectionItem.getString("productLink"));
                    intent.putExtra("categoryNames", sectionItem.getString("categoryNames"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.activity.startActivity(intent);
                if (!NetworkUtils.isOnline(adapter.activity))
                    return;

                link = "section_food";
                break;

            default:
                try {
                    // The external URL is the item's productLink, parsed as given.
                    link = sectionItem.getString("productLink");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // ACTION_VIEW lets the system choose an app able to open the URL, such as a
                // browser.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                adapter.activity.startActivity(intent);
                if (!NetworkUtils.isOnline(adapter.activity))
                    return;

                // link is reused: it held the URL and now holds the analytics key. Index 1 logs as
                // "section_product" and 2 as "section_article". Any other index logs an empty
                // "home" event and returns.
                switch (productIndex) {
                    case 1:
                        link = "section_product";
                        break;
                    case 2:
                        link = "section_article";
                        break;
                    default:
                        // other indexes are logged without a section entry
                        firebaseAnalytics.logEvent("home", bundle);
                        return;
                }
        }
        // The key is the one chosen above, for example "section_recipe" for a recipe item, and the
        // value is the item's categoryNames. If categoryNames is missing, the event is still
        // logged with an empty bundle.
        try {
            bundle.putString(link, sectionItem.getString("categoryNames"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        firebaseAnalytics.logEvent("home", bundle);
    }
}
