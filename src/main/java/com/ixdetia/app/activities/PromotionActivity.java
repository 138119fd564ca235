/*
 * Shows one promotion from the intent's Title, Image and Description extras. Unlike the product
 * screens, it passes an empty link both to the header and to the buy button's
 * TryMeFoodClickListener.
 */
package com.ixdetia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.base.BaseActivity;
import app.base.TryMeFoodClickListener;

import com.ixdetia.app.R;

public class PromotionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);

        initViews();

        // An empty string, not null, is given as the link here.
        setUpHeader("", false, false, true);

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
        String url = "";
        TryMeFoodClickListener clickListener = new TryMeFoodClickListener(this, url, this);
        buyProductButton.setOnClickListener(clickListener);
    }

}
