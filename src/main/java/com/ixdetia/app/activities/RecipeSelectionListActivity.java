/*
 * Shows the recipe selection screen from extras on the launching Intent. The product link drives
 * the header and the buy button, the category names fill the subtitle, and the category type feeds
 * a SelectionListAdapter. That adapter backs a vertical, divided RecyclerView.
 */
package com.ixdetia.app.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SelectionListAdapter;
import app.base.BaseActivity;
import app.base.BuyProductRecipeClickListener;

import com.ixdetia.app.R;

public class RecipeSelectionListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView comes first so the findViewById calls below find this layout's views
        // instead of null.
        setContentView(R.layout.activity_selection_list);

        initViews();

        String link = getIntent().getStringExtra("productLink");

        setUpHeader(link, false, false, false);

        String title = getResources().getString(R.string.recipeLinkText);

        ((TextView) findViewById(R.id.selectionTitle)).setText(title);
        ((TextView) findViewById(R.id.selectionCategory)).setText(getIntent().getStringExtra("categoryNames"));

        RecyclerView recyclerView = findViewById(R.id.selectionList);

        String selectedCategory = getIntent().getStringExtra("categoryType");

        // A missing categoryType extra becomes an empty string, so the adapter is never handed
        // null here.
        if (selectedCategory == null) {
            selectedCategory = "";
        }

        SelectionListAdapter selectionListAdapter = new SelectionListAdapter(this, selectedCategory);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // setHasFixedSize tells RecyclerView that adapter changes never alter its own size, which
        // lets it skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(selectionListAdapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        setUpNavigation();

        Button buyProductButton = (Button) findViewById(R.id.buyProductButton);

        buyProductButton.setOnClickListener(new BuyProductRecipeClickListener(this, link, this));
    }

}
