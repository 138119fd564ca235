package com.ixdetia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import c.d.a.g_2;

import app.base.BaseActivity;
import app.base.HerbsBuyClickListener;

import com.ixdetia.app.R;

/**
 * Detail screen for a herb, built from the Title, Image and Description extras.
 */
public class HerbsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_herbs);

        initViews();

        // Product search link
        String product = getIntent().getStringExtra("Title");
        String productId = c.c.a.a.a.o("https://www.iherb.com/search?rcode=REFERRAL_CODE&kw=", product);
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

        ((g_2) ((g_2) c.d.a.b.c(this).d(this).m(Image).e()).i(R.drawable.ic_app_logo_placeholder)).v(image);

        Button buyProductButton = (Button) findViewById(R.id.buyProductButton);
        // The buy button opens the same search link that the header received.
        String url = productId;
        HerbsBuyClickListener clickListener = new HerbsBuyClickListener(this, url, this);
        buyProductButton.setOnClickListener(clickListener);
    }

}
