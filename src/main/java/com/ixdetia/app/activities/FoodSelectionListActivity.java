/*
 * Lists recipes for a category passed in the intent. The header and buy button use the
 * "productLink" extra, the subtitle shows "categoryNames", and RecipeListAdapter is built from
 * "categoryType".
 */
package com.ixdetia.app.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RecipeListAdapter;
import app.base.BaseActivity;
import app.base.FoodSelectionBuyListener;

import com.ixdetia.app.R;

import androidx.recyclerview.widget.DividerItemDecoration;

public class FoodSelectionListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_list);

        initViews();

        String productId = getIntent().getStringExtra("productLink");
        // When the productLink extra is absent, null is passed both to the header and to the buy
        // button's listener.
        setUpHeader(productId, false, false, false);

        // Titles
        TextView barTitle = findViewById(R.id.selectionTitle);
        barTitle.setText(getResources().getString(R.string.foodLinkText));
        String infoCateg = getIntent().getStringExtra("categoryNames");
        TextView barSubtitle = findViewById(R.id.selectionCategory);
        // A missing categoryNames extra gives null, which setText shows as an empty subtitle.
        barSubtitle.setText(infoCateg);

        // Selection list
        RecyclerView herbsList = findViewById(R.id.selectionList);
        String typeNames = getIntent().getStringExtra("categoryType");

        // A missing categoryType is replaced before the adapter sees it, so the adapter never
        // receives null.
        if (typeNames == null) {
            typeNames = "";
        }
        RecipeListAdapter adapter = new RecipeListAdapter(this, typeNames);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        herbsList.setLayoutManager(layoutManager);
        herbsList.setHasFixedSize(true);
        herbsList.setAdapter(adapter);

        // Draws a divider line between consecutive rows of the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        herbsList.addItemDecoration(dividerItemDecoration);

        Button buyProductButton = findViewById(R.id.buyProductButton);
        String url = productId;
        FoodSelectionBuyListener clickListener = new FoodSelectionBuyListener(this, url, this);
        buyProductButton.setOnClickListener(clickListener);
        // Navigation is wired last here, after the list and the buy button are in place.
        setUpNavigation();
    }

}
