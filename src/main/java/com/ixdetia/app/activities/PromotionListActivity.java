/*
 * Builds the promotions screen: an HTML-formatted title and a divided vertical list. The list's
 * PromotionListAdapter also receives the page loader animation and the empty-list view. It then
 * records a screen view under "PromotionListActivity".
 */
package com.ixdetia.app.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PromotionListAdapter;
import app.base.BaseActivity;

import common.helpers.ApiClient;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdetia.app.R;

import androidx.recyclerview.widget.DividerItemDecoration;

public class PromotionListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_list);

        initViews();

        setUpHeader(null, false, true, false);

        // Titles
        TextView barTitle = findViewById(R.id.promotionListTitle);
        barTitle.setText(Html.fromHtml(getResources().getString(R.string.promotionListTitle)));

        // Promotion list
        setUpNavigation();


        // Both views are only handed to the adapter below. This method never changes their
        // visibility.
        final LottieAnimationView pageLoader = findViewById(R.id.pageLoader);
        final RelativeLayout emptyList = findViewById(R.id.emptyList);



        RecyclerView promotionList = findViewById(R.id.promotionListView);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size, so it can skip re-measuring.
        promotionList.setHasFixedSize(true);

        DividerItemDecoration dividerItemDecoration;
        // A second LinearLayoutManager with the same arguments only supplies its orientation to the
        // divider and is never attached.
        dividerItemDecoration = new DividerItemDecoration(promotionList.getContext(), new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false).getOrientation());
        promotionList.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // This is the manager that is actually attached, and it matches the vertical orientation
        // given to the divider.
        promotionList.setLayoutManager(layoutManager);
        PromotionListAdapter adapter = new PromotionListAdapter(this, pageLoader, emptyList);
        promotionList.setAdapter(adapter);

        // Logged last, once the screen is set up. analytics is an inherited field from
        // BaseActivity.
        ApiClient.logScreen(this, "PromotionListActivity", analytics);
    }

}
