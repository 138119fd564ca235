/*
 * Shows one herb from the intent's Title, Image and Description extras. The header and buy button
 * both link to a product search on that title, and the button is handled by
 * BuyProductClickListener.
 */
package com.ixdetia.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.base.BaseActivity;
import app.base.BuyProductClickListener;
import app.util.Strings;

import com.ixdetia.app.R;

public class HerbsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_herbs);

        initViews();

        // Product search link
        String product = getIntent().getStringExtra("Title");
        // Uri.encode escapes the title for the query string, so "lemon balm" becomes
        // kw=lemon%20balm.
        String productId = Strings.concat("https://www.iherb.com/search?rcode=REFERRAL_CODE&kw=", Uri.encode(product));
        setUpHeader(productId, false, false, true);

        setUpNavigation();

        Intent intent = getIntent();
        String Title = intent.getStringExtra("Title");
        String Image = intent.getStringExtra("Image");
        String Description = intent.getStringExtra("Description");

        TextView title = (TextView) findViewById(R.id.title);
        ImageView image = (ImageView) findViewById(R.id.image);
        TextView desc = (TextView) findViewById(R.id.description);

        title.setText(Title);
        desc.setText(Description);

        // Glide loads the image off the main thread, shows the placeholder meanwhile and crops the
        // result to fill the view.
        Glide.with(this).load(Image).centerCrop().placeholder(R.drawable.ic_app_logo_placeholder).into(image);

        Button buyProductButton = (Button) findViewById(R.id.buyProductButton);
        String url = productId;
        // The buy listener receives the same search URL that the header got.
        BuyProductClickListener clickListener = new BuyProductClickListener(this, url, this);
        buyProductButton.setOnClickListener(clickListener);
    }

}
