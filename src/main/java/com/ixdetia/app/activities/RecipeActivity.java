/*
 * Shows a recipe from the intent's Title, Description and Image extras. It requests the product
 * hyperlink list, handled by RecipeContentHandler bound to this activity. The buy button is wired
 * to TryMeRecipeClickListener using the "productLink" extra.
 */
package com.ixdetia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.base.BaseActivity;
import app.base.RecipeContentHandler;
import app.base.TryMeRecipeClickListener;

import common.helpers.ApiClient;

import com.ixdetia.app.R;

public class RecipeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe);

        initViews();

        String productId = getIntent().getStringExtra("productLink");
        // When the productLink extra is absent, null goes both to the header and to the buy
        // button.
        setUpHeader(productId, false, false, false);

        setUpNavigation();

        Intent intent = getIntent();
        String Title = intent.getStringExtra("Title");
        String Description = intent.getStringExtra("Description");
        String Image = intent.getStringExtra("Image");

        TextView title = (TextView) findViewById(R.id.title);
        TextView desc = (TextView) findViewById(R.id.description);
        ImageView image = (ImageView) findViewById(R.id.image);

        title.setText(Title);
        desc.setText(Description);

        // Glide loads the image off the main thread, shows the placeholder meanwhile and crops the
        // result to fill the view.
        Glide.with(this).load(Image).centerCrop().placeholder(R.drawable.ic_app_logo_placeholder).into(image);

        // This request sends no language parameter, unlike the banner requests.
        final String productHyperlinkListLink = "http://api.example/APIs/getProductHyperlinkList.php";
        final RecipeContentHandler listener = new RecipeContentHandler(this, this);
        ApiClient.fetchJson(this, productHyperlinkListLink, listener);

        Button buyProductButton = findViewById(R.id.buyProductButton);
        // This is the same productLink value that was given to setUpHeader.
        final String url = productId;
        final TryMeRecipeClickListener clickListener = new TryMeRecipeClickListener(this, url, this);
        buyProductButton.setOnClickListener(clickListener);
    }

}
