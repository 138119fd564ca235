/*
 * Drives HomeActivity against the HTTP server that StandIn starts, checking the search field, the
 * category picker and the seven section rows. setUp calls StandIn.use so the API base URL property
 * is set before any activity is built. Each test builds the screen through open and reads started
 * activities from the shadow's queue, where each getNextStartedActivity call removes the intent it
 * returns. Toasts are read from ShadowToast's static record. The picker test stores categoryIndex
 * in the "General" preferences, and a second open in that same test reads it back.
 */
package com.ixdetia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdetia.app.activities.DealsActivity;
import com.ixdetia.app.activities.FoodSelectionListActivity;
import com.ixdetia.app.activities.HerbsSelectionListActivity;
import com.ixdetia.app.activities.HomeActivity;
import com.ixdetia.app.activities.RecipeSelectionListActivity;
import com.ixdetia.app.activities.VideoSelectionListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The tests append the raw term to this prefix, so "zinc" is expected as SEARCH + "zinc".
     */
    static final String SEARCH = "https://www.iherb.com/search?rcode=REFERRAL_CODE&kw=";

    @Before
    public void setUp() throws Exception {
        StandIn.use();
    }

    /**
     * setup runs the lifecycle through to a resumed, visible screen, so views and listeners exist
     * when this returns.
     */
    static HomeActivity open(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** A press of Enter, as the key's down and up events. */
    static void pressEnter(HomeActivity home) {
        home.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        home.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchOpensTheStoreSearchFromEnterOrTheIcon() {
        // The searchTerm extra prefills the input, which the next assertion checks before any key
        // is pressed.
        HomeActivity home = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("searchTerm", "zinc"));
        assertEquals("zinc", home.searchInput.getText().toString());
        pressEnter(home);
        // Enter on the prefilled input starts a view intent whose data is the prefix followed by
        // the term.
        assertEquals(SEARCH + "zinc", shadowOf(home).getNextStartedActivity().getDataString());
        // The queue is empty after one removal, so the down and up events of a single press start
        // only one search.
        assertNull(shadowOf(home).getNextStartedActivity());
        // The icon reads the input's text at click time, so the new word replaces the prefilled
        // one.
        home.searchInput.setText("magnesium");
        home.searchIcon.performClick();
        assertEquals(SEARCH + "magnesium", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptySearchShowsTheErrorAndOpensNothing() {
        // Without extras the input stays empty, which takes the error path.
        HomeActivity home = open(null);
        String error = home.getString(R.string.error_emptySearchInput);
        pressEnter(home);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // The count of 1 shows that the down and up pair also raises the error only once.
        assertEquals(1, ShadowToast.shownToastCount());
        // reset clears the static toast record, so the next assertion can only pass if the icon
        // raises its own toast.
        ShadowToast.reset();
        home.searchIcon.performClick();
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pickerStoresThePickAndReloadsTheSectionsForIt() throws Exception {
        HomeActivity home = open(null);
        // With no stored category the section list and the category icon stay hidden, and the
        // picker shows the placeholder in grey.
        assertEquals(View.GONE, home.infoList.getVisibility());
        assertEquals(View.GONE, home.categoryIcon.getVisibility());
        assertEquals(home.getString(R.string.category_selector_placeholder), home.categoryText.getText().toString());
        assertEquals(home.getColor(R.color.grey), home.categoryText.getCurrentTextColor());

        // Tapping the wrapper opens the popup, and tapping its background closes it without a
        // pick.
        home.categoryWrapper.performClick();
        assertEquals(View.VISIBLE, home.popupBackground.getVisibility());
        home.popupBackground.performClick();
        assertEquals(View.GONE, home.popupBackground.getVisibility());

        home.categoryWrapper.performClick();
        // StandIn.row builds and binds the second picker row through the adapter, and clicking its
        // item view picks index 1.
        StandIn.row(home.popupList, 1).findViewById(R.id.item).performClick();
        assertEquals(View.GONE, home.popupBackground.getVisibility());
        // The -1 default makes the assertion fail if nothing was stored.
        assertEquals(1, home.getSharedPreferences("General", 0).getInt("categoryIndex", -1));
        assertEquals("Sleep", home.categoryText.getText().toString());
        assertEquals(home.getColor(R.color.white), home.categoryText.getCurrentTextColor());
        assertEquals(View.VISIBLE, home.categoryIcon.getVisibility());
        // Sections reload over the network, so await pumps the main looper until all seven rows
        // are present.
        StandIn.await(() -> home.infoAdapter.getItemCount() == 7);
        // Row 3 carries the picked category's type, here "sleep" for "Sleep".
        assertEquals("sleep", home.infoAdapter.selections.getJSONObject(3).getString("categoryType"));

        // A fresh screen reads the stored index, so the label survives a restart.
        assertEquals("Sleep", open(null).categoryText.getText().toString());
    }

    @Test
    public void sectionRowsShowTheirLabelsAndOpenTheirTargets() throws Exception {
        // commit writes the preference synchronously, so index 0 is in place before the screen
        // reads it; the list rows below expect "immunity" for it.
        RuntimeEnvironment.getApplication().getSharedPreferences("General", 0).edit().putInt("categoryIndex", 0).commit();
        HomeActivity home = open(null);
        StandIn.await(() -> home.infoAdapter.getItemCount() == 7);
        String[] labels = home.getResources().getStringArray(R.array.selectionLabels);
        // These are the screens opened by rows 3 to 6, looked up as lists[i - 3], so row 4 expects
        // RecipeSelectionListActivity.
        Class<?>[] lists = {VideoSelectionListActivity.class, RecipeSelectionListActivity.class, FoodSelectionListActivity.class, HerbsSelectionListActivity.class};
        for (int i = 0; i < 7; i++) {
            View row = StandIn.row(home.infoList, i);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.selectionLabel)).getText().toString());
            // Row 0 uses an animated icon view, while the others use an image view that must hold
            // a drawable.
            View icon = row.findViewById(i == 0 ? R.id.selectionIconAnim : R.id.selectionIcon);
            assertEquals(View.VISIBLE, icon.getVisibility());
            if (i > 0) {
                assertNotNull(((ImageView) icon).getDrawable());
            }
            row.performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            // Row 0 opens deals, rows 1 and 2 open a web page, and rows 3 to 6 open list screens
            // with the category's extras.
            if (i == 0) {
                assertEquals(DealsActivity.class.getName(), opened.getComponent().getClassName());
            } else if (i < 3) {
                // Row 1 expects the product page and row 2 the article page, each taken as entry
                // 0, the same index stored in the preferences above.
                int pages = i == 1 ? R.array.categoryProductPages : R.array.categoryArticlePages;
                assertEquals(home.getResources().getStringArray(pages)[0], opened.getDataString());
            } else {
                assertEquals(lists[i - 3].getName(), opened.getComponent().getClassName());
                assertEquals("immunity", opened.getStringExtra("categoryType"));
                assertEquals("Immune Support", opened.getStringExtra("categoryNames"));
                assertNotNull(opened.getStringExtra("productLink"));
            }
        }
    }
}
