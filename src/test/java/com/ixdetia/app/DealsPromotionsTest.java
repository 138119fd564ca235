/*
 * Robolectric tests for the deals list, the promotion list and a single promotion screen, each run
 * after StandIn.use(). Rows are taken with StandIn.row and their views checked by id. Each tap is
 * checked through the next intent the activity started. text() reads a TextView found under a
 * given parent.
 */
package com.ixdetia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdetia.app.activities.DealsActivity;
import com.ixdetia.app.activities.PromotionActivity;
import com.ixdetia.app.activities.PromotionListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DealsPromotionsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.use();
    }

    /**
     * Casts without checking: an id that is not a TextView throws ClassCastException, and a
     * missing one throws NullPointerException.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Even rows use the second icon and type views and hide the first; odd rows do the reverse.
     * Row 0 shows dealsIcon2 and dealType2, and row 1 shows dealsIcon1 and dealType1. The row
     * count must match the dealTypes resource array.
     */
    @Test
    public void dealsShowTheBannerAndEveryDealAlternatingSides() throws Exception {
        DealsActivity deals = Robolectric.buildActivity(DealsActivity.class).setup().get();
        TextView banner = deals.findViewById(R.id.banner);
        StandIn.await(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("Save up to 20% this week", banner.getText().toString());
        String[] types = deals.getResources().getStringArray(R.array.dealTypes);
        String[] links = deals.getResources().getStringArray(R.array.dealLinks);
        RecyclerView list = deals.findViewById(R.id.dealsListView);
        assertEquals(types.length, list.getAdapter().getItemCount());
        for (int i = 0; i < types.length; i++) {
            View row = StandIn.row(list, i);
            int shown = i % 2 == 0 ? R.id.dealsIcon2 : R.id.dealsIcon1;
            int hidden = i % 2 == 0 ? R.id.dealsIcon1 : R.id.dealsIcon2;
            assertEquals(types[i], text(row, i % 2 == 0 ? R.id.dealType2 : R.id.dealType1));
            assertNotNull(((ImageView) row.findViewById(shown)).getDrawable());
            assertEquals(View.GONE, row.findViewById(hidden).getVisibility());
            row.performClick();
            // Read right after each tap, so each row's intent is checked before the next row is
            // tapped.
            Intent opened = shadowOf(deals).getNextStartedActivity();
            // A link containing that domain must open in a viewer with the link as its data; any
            // other link opens PromotionListActivity instead.
            if (links[i].contains("iherb.com")) {
                assertEquals(links[i], opened.getDataString());
            } else {
                assertEquals(PromotionListActivity.class.getName(), opened.getComponent().getClassName());
            }
        }
    }

    /**
     * Only create() runs first, so the loader can be seen visible before the rest of the lifecycle
     * runs; after that it must go GONE.
     */
    @Test
    public void promotionsShowEachExpiryKindAndOpenTheirLinks() throws Exception {
        ActivityController<PromotionListActivity> controller = Robolectric.buildActivity(PromotionListActivity.class).create();
        PromotionListActivity promotions = controller.get();
        View loader = promotions.findViewById(R.id.pageLoader);
        assertEquals(View.VISIBLE, loader.getVisibility());
        controller.start().resume().visible();
        StandIn.await(() -> loader.getVisibility() == View.GONE);
        RecyclerView list = promotions.findViewById(R.id.promotionListView);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = StandIn.row(list, 0);
        assertEquals("Vitamin Week", text(first, R.id.title));
        assertEquals("20% off vitamins", text(first, R.id.description));
        // The first row shows the expiration label, a space and its date. Rows 1 and 2 must show
        // empty expiry text, which covers the other expiry kinds.
        assertEquals(promotions.getString(R.string.promotionExpiration) + " 2026-12-31", text(first, R.id.expiration));
        assertEquals("", text(StandIn.row(list, 1), R.id.expiration));
        assertEquals("", text(StandIn.row(list, 2), R.id.expiration));
        assertEquals(View.GONE, promotions.findViewById(R.id.emptyList).getVisibility());
        first.performClick();
        assertEquals("https://www.iherb.com/specials/vitamins?rcode=REFERRAL_CODE", shadowOf(promotions).getNextStartedActivity().getDataString());
    }

    /**
     * Under the "de" qualifier the list is expected to come back empty, and the empty view must
     * show.
     */
    @Test
    @Config(qualifiers = "de")
    public void emptyPromotionListShowsTheEmptyView() throws Exception {
        PromotionListActivity promotions = Robolectric.buildActivity(PromotionListActivity.class).setup().get();
        View empty = promotions.findViewById(R.id.emptyList);
        StandIn.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /**
     * Extras go in as name and value pairs through ScreensTest.intent. An empty Image value still
     * leaves a drawable on the image view, and the buy button opens the default link.
     */
    @Test
    public void promotionShowsItsExtrasAndTryMeOpensTheDefaultLink() {
        Intent intent = ScreensTest.intent(PromotionActivity.class, "Title", "Tea Sampler", "Image", "", "Description", "A free tea");
        PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class, intent).setup().get();
        View screen = promotion.getWindow().getDecorView();
        assertEquals("Tea Sampler", text(screen, R.id.title));
        assertEquals("A free tea", text(screen, R.id.description));
        assertNotNull(((ImageView) promotion.findViewById(R.id.image)).getDrawable());
        promotion.findViewById(R.id.buyProductButton).performClick();
        assertEquals("https://iherb.com?rcode=REFERRAL_CODE", shadowOf(promotion).getNextStartedActivity().getDataString());
    }
}
