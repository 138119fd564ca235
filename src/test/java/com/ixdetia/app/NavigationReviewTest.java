/*
 * Checks the shared header and bottom navigation buttons from a product screen, which header
 * buttons each screen hides, and both outcomes of ReviewFlowListener. Screens are built from
 * ScreensTest.intent extras. next pops one started intent from the shadow's queue, so the
 * assertions follow the order of the clicks. The review tests pass Play Core's FakeReviewManager
 * and a task that either succeeded or failed, then call onComplete directly.
 */
package com.ixdetia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdetia.app.activities.DealsActivity;
import com.ixdetia.app.activities.FoodActivity;
import com.ixdetia.app.activities.HomeActivity;
import com.ixdetia.app.activities.PromotionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.review.ReviewFlowListener;

@RunWith(RobolectricTestRunner.class)
public class NavigationReviewTest {

    /**
     * The rate action is expected to open the market scheme link, and this web page only when no
     * app handles that link.
     */
    static final String MARKET = "market://details?id=com.ixdetia.app";
    static final String WEB = "http://play.google.com/store/apps/details?id=com.ixdetia.app";

    /**
     * Each call removes the intent it returns, so two calls in a row see two different starts.
     */
    static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void headerAndNavigationLeadFromAProductScreen() throws Exception {
        Intent intent = ScreensTest.intent(FoodActivity.class, "Title", "Yogurt");
        FoodActivity food = Robolectric.buildActivity(FoodActivity.class, intent).setup().get();
        food.findViewById(R.id.headerDeals).performClick();
        assertEquals(DealsActivity.class.getName(), next(food).getComponent().getClassName());
        food.findViewById(R.id.headerProduct).performClick();
        // The header's product button searches the store for the screen's Title extra.
        assertEquals(HomeActivityTest.SEARCH + "Yogurt", next(food).getDataString());
        food.findViewById(R.id.navHome).performClick();
        assertEquals(HomeActivity.class.getName(), next(food).getComponent().getClassName());
        food.findViewById(R.id.navRate).performClick();
        // The rate button answers asynchronously, so the loop peeks without removing until an
        // intent appears, and next then takes it.
        StandIn.await(() -> shadowOf(food).peekNextStartedActivity() != null);
        assertEquals(MARKET, next(food).getDataString());
        food.findViewById(R.id.headerBack).performClick();
        // The back button finishes the product screen instead of starting another one.
        assertTrue(food.isFinishing());

        // Home hides the back and product buttons, and the deals screen hides the button that
        // would reopen it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.headerBack).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.headerProduct).getVisibility());
        DealsActivity deals = Robolectric.buildActivity(DealsActivity.class).setup().get();
        assertEquals(View.GONE, deals.findViewById(R.id.headerDeals).getVisibility());
        // With no productLink extra, the product button falls back to the store's base link with
        // the referral code.
        Intent noLink = ScreensTest.intent(PromotionActivity.class, "Title", "Tea");
        PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class, noLink).setup().get();
        promotion.findViewById(R.id.headerProduct).performClick();
        assertEquals("https://iherb.com?rcode=REFERRAL_CODE", next(promotion).getDataString());
    }

    @Test
    public void grantedReviewLaunchesTheFlowInsteadOfTheStore() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A one-element array lets the anonymous subclass record the call from inside its method.
        boolean[] launched = {false};
        FakeReviewManager manager = new FakeReviewManager(home) {
            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                launched[0] = true;
                return super.launchReviewFlow(activity, reviewInfo);
            }
        };
        // The fake manager's request succeeds, and await runs the looper until the task is
        // complete, since onComplete reads its result.
        Task<ReviewInfo> granted = manager.requestReviewFlow();
        StandIn.await(granted::isComplete);
        new ReviewFlowListener(manager, home, FirebaseAnalytics.getInstance(home)).onComplete(granted);
        assertTrue(launched[0]);
        // A granted request launches the flow and starts no store page.
        assertNull(next(home));
    }

    @Test
    public void refusedReviewOpensTheWebPageWhenNoAppTakesTheMarketLink() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // checkActivities(true) makes a start fail when no activity resolves the intent, so only
        // the web intent registered below can open.
        shadowOf(home.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
        // A failed task takes the refused path, where the market link finds no handler and the
        // listener falls back to the web page.
        Task<ReviewInfo> refused = Tasks.forException(new Exception("no store"));
        new ReviewFlowListener(new FakeReviewManager(home), home, FirebaseAnalytics.getInstance(home)).onComplete(refused);
        assertEquals(WEB, next(home).getDataString());
    }
}
