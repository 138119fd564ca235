/*
 * Base activity that screens extend to get an analytics handle and to wire the shared header and
 * footer buttons. initViews should run before the footer's rate button is tapped, because that
 * listener hands the analytics field to ReviewFlowListener. setUpHeader and setUpNavigation look
 * their views up by id, so the layout holding them must already be set, or findViewById returns
 * null and the next call throws. Header taps close the screen, open DealsActivity or open a
 * product link in a viewer. Footer taps open HomeActivity or request an in-app review.
 */
package app.base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdetia.app.R;
import com.ixdetia.app.activities.DealsActivity;
import com.ixdetia.app.activities.HomeActivity;

import app.review.ReviewFlowListener;

/**
 * Every screen's base: analytics, the shared header (back, deals, product) and the footer
 * navigation (home, rate).
 */
public class BaseActivity extends AppCompatActivity {

    public FirebaseAnalytics analytics;
    public EditText searchInput;
    public ImageView searchIcon;

    public void initViews() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * The flags pick which buttons show: back hides on home, deals hides on the deals screen
     * itself, and product shows only on a product screen. link is captured here and read when
     * product is tapped.
     */
    public void setUpHeader(final String link, boolean isHome, boolean isDeals, boolean isProduct) {
        View back = findViewById(R.id.headerBack);
        back.setVisibility(isHome ? View.GONE : View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes this activity, returning to whatever lies below it in the
                // task.
                finish();
            }
        });
        View deals = findViewById(R.id.headerDeals);
        deals.setVisibility(isDeals ? View.GONE : View.VISIBLE);
        deals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseActivity.this, DealsActivity.class));
            }
        });
        View product = findViewById(R.id.headerProduct);
        product.setVisibility(isProduct ? View.VISIBLE : View.GONE);
        product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both null and empty links fall back to the fixed default URL, whereas
                // FoodSelectionBuyListener falls back only on null.
                String url = link == null || link.isEmpty() ? "https://iherb.com?rcode=REFERRAL_CODE" : link;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    public void setUpNavigation() {
        findViewById(R.id.navHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain intent with no flags.
                startActivity(new Intent(BaseActivity.this, HomeActivity.class));
            }
        });
        findViewById(R.id.navRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh ReviewManager on each tap. The request completes asynchronously, and
                // ReviewFlowListener gets this manager, the activity and the analytics field,
                // which is still null if initViews never ran.
                ReviewManager reviewManager = ReviewManagerFactory.create(BaseActivity.this);
                reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(reviewManager, BaseActivity.this, analytics));
            }
        });
    }
}
