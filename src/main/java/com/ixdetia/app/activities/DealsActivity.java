/*
 * Builds the deals screen. It shows a hidden banner tied to a language-specific banner-text
 * request, an HTML-formatted title, and a vertical list backed by DealsAdapter. It then records a
 * screen view under "DealsActivity".
 */
package com.ixdetia.app.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DealsAdapter;
import app.base.BaseActivity;
import app.base.TextResponseHandler;
import app.util.Strings;

import common.helpers.ApiClient;

import com.ixdetia.app.R;

public class DealsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals);

        initViews();

        setUpHeader(null, false, true, false);

        // Deals banner
        final TextView banner = (TextView) findViewById(R.id.banner);
        // The banner starts hidden. TextResponseHandler gets the banner view and receives the
        // response of the request below.
        banner.setVisibility(View.GONE);

        // The locale's three-letter ISO 639-2 code, for example "eng", goes through
        // normalizeLanguage before being appended as lang.
        String language = ApiClient.normalizeLanguage(getResources().getConfiguration().locale.getISO3Language());
        // The normalized language code is appended as is, with no URL encoding.
        String queryUrl = Strings.concat("http://api.example/APIs/getDealsBannerText.php?lang=", language);
        TextResponseHandler listener = new TextResponseHandler(this, banner);
        // Nothing after this line depends on the banner, so the rest of the screen is built
        // whatever the request returns.
        ApiClient.fetchJson(this, queryUrl, listener);

        // Titles
        TextView barTitle = (TextView) findViewById(R.id.dealsTitle);
        // Html.fromHtml renders markup inside the string resource, so the title can carry tags
        // such as bold.
        barTitle.setText(Html.fromHtml(getResources().getString(R.string.dealsTitle)));

        // Deals list
        setUpNavigation();
        RecyclerView promotionList = findViewById(R.id.dealsListView);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size, so it can skip re-measuring.
        promotionList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        promotionList.setLayoutManager(layoutManager);
        DealsAdapter adapter = new DealsAdapter(this);
        promotionList.setAdapter(adapter);

        // Logged last, once the whole screen is set up. analytics is an inherited field from
        // BaseActivity.
        ApiClient.logScreen(this, "DealsActivity", analytics);
    }

}
