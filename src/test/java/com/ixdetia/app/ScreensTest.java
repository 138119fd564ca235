/*
 * Checks that each screen of the app can be created from the extras its caller sends and is not
 * finishing after a short wait. The intent helper turns key, value pairs into extras and is also
 * used by the other test classes to build their screens. The test calls StandIn.use so screens
 * that load data reach the server during the wait.
 */
package com.ixdetia.app;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.ixdetia.app.activities.DealsActivity;
import com.ixdetia.app.activities.FoodActivity;
import com.ixdetia.app.activities.FoodSelectionListActivity;
import com.ixdetia.app.activities.HerbsActivity;
import com.ixdetia.app.activities.HerbsSelectionListActivity;
import com.ixdetia.app.activities.HomeActivity;
import com.ixdetia.app.activities.PromotionActivity;
import com.ixdetia.app.activities.PromotionListActivity;
import com.ixdetia.app.activities.RecipeActivity;
import com.ixdetia.app.activities.RecipeSelectionListActivity;
import com.ixdetia.app.activities.VideoSelectionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The varargs are read as key, value pairs, so ("Title", "Yogurt") puts Title=Yogurt; an odd
     * count throws on the last key.
     */
    static Intent intent(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    @Test
    public void everyScreenOpensFromItsCallersIntent() throws Exception {
        StandIn.use();
        // section holds the extras a selection list receives, and item holds those a detail screen
        // receives.
        String[] section = {"categoryType", "immunity", "productLink", "https://www.iherb.com/c/immune-support", "categoryNames", "Immune Support"};
        String[] item = {"Title", "Yogurt", "Description", "Live cultures", "Image", "http://api.example/images/food2.png", "productLink", "https://www.iherb.com/c/immune-support"};
        // The promotion gets an empty Image, and the recipe gets its Content extra added after the
        // pairs.
        Intent[] intents = {
                intent(HomeActivity.class, "searchTerm", "zinc"), intent(DealsActivity.class), intent(PromotionListActivity.class),
                intent(PromotionActivity.class, "Title", "Tea", "Image", "", "Description", "Free tea"),
                intent(VideoSelectionListActivity.class, section), intent(RecipeSelectionListActivity.class, section),
                intent(FoodSelectionListActivity.class, section), intent(HerbsSelectionListActivity.class, section),
                intent(RecipeActivity.class, item).putExtra("Content", "Steep ginger."),
                intent(FoodActivity.class, item), intent(HerbsActivity.class, item)};
        for (Intent intent : intents) {
            // The class comes back from the intent's component, so one loop builds every type;
            // Class.forName returns Class<?>, hence the unchecked cast.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            // The condition is always false, so await runs its full 1.5 seconds and lets server
            // replies and posted work reach each screen.
            StandIn.await(1500, () -> false);
            // A screen that finishes itself because of its extras or its load fails here.
            assertFalse(screen.isFinishing());
        }
    }
}
