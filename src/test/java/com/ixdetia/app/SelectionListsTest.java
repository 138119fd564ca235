/*
 * Drives the list and detail screens against the server started by StandIn.use. openFirst builds a
 * list from the SECTION extras, waits for its rows, checks and taps the first row, checks the
 * list's buy link, then builds the detail screen from the very intent the tap started. The other
 * tests check the detail screens' buy links and the recipe's keyword links, and they call the
 * adapters and reply handlers directly on inputs the server does not send.
 */
package com.ixdetia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdetia.app.activities.FoodActivity;
import com.ixdetia.app.activities.FoodSelectionListActivity;
import com.ixdetia.app.activities.HerbsActivity;
import com.ixdetia.app.activities.HerbsSelectionListActivity;
import com.ixdetia.app.activities.RecipeActivity;
import com.ixdetia.app.activities.RecipeSelectionListActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapters.RecipeListAdapter;
import app.adapters.SelectionListAdapter;
import app.adapters.VideoAdapter;
import app.adapters.VideoListAdapter;
import app.adapters.RecipeListResponseHandler;
import app.base.RecipeContentHandler;

@RunWith(RobolectricTestRunner.class)
public class SelectionListsTest {

    static final String LINK = "https://www.iherb.com/c/immune-support";
    /**
     * Key, value pairs for ScreensTest.intent: the section's type, product link and display name.
     */
    static final String[] SECTION = {"categoryType", "immunity", "productLink", LINK, "categoryNames", "Immune Support"};

    @Before
    public void setUp() throws Exception {
        StandIn.use();
    }

    /** Opens a list screen, waits for its items, taps the first and opens the detail it asks for. */
    static <T extends Activity> T openFirst(Class<? extends Activity> listScreen, Class<T> detail, String title, int count) throws Exception {
        Activity list = Robolectric.buildActivity(listScreen, ScreensTest.intent(listScreen, SECTION)).setup().get();
        RecyclerView items = list.findViewById(R.id.selectionList);
        // Items arrive asynchronously; await stops quietly after ten seconds, so the next line
        // still asserts the count.
        StandIn.await(() -> items.getAdapter().getItemCount() == count);
        assertEquals(count, items.getAdapter().getItemCount());
        // The first row is built and bound through the adapter, not taken from laid-out children.
        View row = StandIn.row(items, 0);
        assertEquals(title, ((TextView) row.findViewById(R.id.selectionListItem_name)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.selectionListItem_image)).getDrawable());
        row.performClick();
        // The started intent is checked and then handed to the detail screen, so the detail sees
        // exactly the list's extras.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(detail.getName(), opened.getComponent().getClassName());
        assertEquals(title, opened.getStringExtra("Title"));
        assertEquals(LINK, opened.getStringExtra("productLink"));
        // The list's own buy button opens the section's productLink.
        list.findViewById(R.id.buyProductButton).performClick();
        assertEquals(LINK, shadowOf(list).getNextStartedActivity().getDataString());
        return Robolectric.buildActivity(detail, opened).setup().get();
    }

    @Test
    public void recipeDetailLinksTheServersKeywordsInItsContent() throws Exception {
        RecipeActivity recipe = openFirst(RecipeSelectionListActivity.class, RecipeActivity.class, "Ginger lemon tea", 2);
        // The server turns each literal \n in its data file into CR LF, so the content keeps that
        // line break.
        assertEquals("Steep fresh ginger in hot water.\r\nAdd lemon and honey.", recipe.getIntent().getStringExtra("Content"));
        TextView content = recipe.findViewById(R.id.content);
        // Keywords come from a second request, so the test waits until the text is a Spanned that
        // holds at least one URLSpan.
        StandIn.await(() -> content.getText() instanceof Spanned && ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class).length > 0);
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        // Two keywords are found, and each is linked in text order as a store search: ginger, then
        // honey.
        assertEquals(2, links.length);
        assertEquals(HomeActivityTest.SEARCH + "ginger", links[0].getURL());
        assertEquals(HomeActivityTest.SEARCH + "honey", links[1].getURL());
        recipe.findViewById(R.id.buyProductButton).performClick();
        assertEquals(LINK, shadowOf(recipe).getNextStartedActivity().getDataString());

        // Calling the handler with an empty reply gives no keywords, so no links, and the CR LF is
        // shown as one space.
        new RecipeContentHandler(recipe, recipe).onSuccess(new JSONObject());
        assertEquals(0, ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class).length);
        assertEquals("Steep fresh ginger in hot water. Add lemon and honey.", content.getText().toString());

        // A keyword inside an earlier one is not linked again inside that link.
        new RecipeContentHandler(recipe, recipe).onSuccess(new JSONObject().put("Keywords", "fresh ginger\r\nginger"));
        links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        assertEquals(1, links.length);
        // The multiword keyword is percent-encoded in its link, so the space appears as %20.
        assertEquals(HomeActivityTest.SEARCH + "fresh%20ginger", links[0].getURL());
    }

    @Test
    public void foodAndHerbDetailsBuyTheirTitleAtTheStore() throws Exception {
        // The food list is expected to hold two items, and its first row is titled "Citrus fruit".
        FoodActivity food = openFirst(FoodSelectionListActivity.class, FoodActivity.class, "Citrus fruit", 2);
        assertEquals("Rich in vitamin C", ((TextView) food.findViewById(R.id.description)).getText().toString());
        food.findViewById(R.id.buyProductButton).performClick();
        // The link encodes the title's space as %20, so the test turns it back into a space before
        // comparing.
        assertEquals(HomeActivityTest.SEARCH + "Citrus fruit", shadowOf(food).getNextStartedActivity().getData().toString().replace("%20", " "));

        // The herb list holds one item, and its title has no space, so the data string is compared
        // as it is.
        HerbsActivity herbs = openFirst(HerbsSelectionListActivity.class, HerbsActivity.class, "Echinacea", 1);
        herbs.findViewById(R.id.buyProductButton).performClick();
        assertEquals(HomeActivityTest.SEARCH + "Echinacea", shadowOf(herbs).getNextStartedActivity().getDataString());
    }

    @Test
    public void listsLoadWhenTheirLoaderRunsAfterTheScreenIsShown() throws Exception {
        // A hidden loader is taken as the sign that the screen's own load is finished.
        Activity list = Robolectric.buildActivity(FoodSelectionListActivity.class, ScreensTest.intent(FoodSelectionListActivity.class, SECTION)).setup().get();
        StandIn.await(() -> list.findViewById(R.id.pageLoader).getVisibility() == View.GONE);
        // Each adapter built directly on the screen loads "immunity" items itself; the expected
        // counts 2, 2, 1 and 8 come from the server's data.
        RecyclerView.Adapter<?>[] adapters = {new RecipeListAdapter(list, "immunity"), new SelectionListAdapter(list, "immunity"),
                new VideoListAdapter(list, "immunity"), new VideoAdapter(list, "immunity")};
        // A single wait covers all four adapters, and the asserts that follow name the one that
        // fell short.
        StandIn.await(() -> adapters[0].getItemCount() == 2 && adapters[1].getItemCount() == 2 && adapters[2].getItemCount() == 1 && adapters[3].getItemCount() == 8);
        assertEquals(2, adapters[0].getItemCount());
        assertEquals(2, adapters[1].getItemCount());
        assertEquals(1, adapters[2].getItemCount());
        assertEquals(8, adapters[3].getItemCount());
    }

    @Test
    public void listReplyWithoutAListKeepsTheItemsAndBuyFallsBackToTheStore() throws Exception {
        // Built without extras, so there is neither a category nor a productLink.
        FoodSelectionListActivity list = Robolectric.buildActivity(FoodSelectionListActivity.class).setup().get();
        RecyclerView items = list.findViewById(R.id.selectionList);
        // The food list is expected to use RecipeListAdapter, which the cast relies on.
        RecipeListAdapter adapter = (RecipeListAdapter) items.getAdapter();
        View loader = list.findViewById(R.id.pageLoader);
        StandIn.await(() -> loader.getVisibility() == View.GONE);
        // One seeded item and a visible loader make the handler's effect on both observable.
        adapter.recipes.put(new JSONObject().put("Title", "Kept"));
        loader.setVisibility(View.VISIBLE);
        // A reply without a "list" array still hides the loader and leaves the seeded item in
        // place.
        new RecipeListResponseHandler(adapter, (com.airbnb.lottie.LottieAnimationView) loader).onSuccess(new JSONObject("{\"items\":[]}"));
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(1, adapter.getItemCount());
        list.findViewById(R.id.buyProductButton).performClick();
        // Without a productLink extra, buy falls back to the store's base link with the referral
        // code.
        assertEquals("https://iherb.com?rcode=REFERRAL_CODE", shadowOf(list).getNextStartedActivity().getDataString());
    }
}
