/*
 * Robolectric tests that run real activities. Each test first calls StandIn.use(), then waits with
 * StandIn.await until asynchronous work shows on screen. They cover the excluded-device list that
 * the splash screen stores, the home banner in the default and "de" locales, and the list screen's
 * loader when requests cannot reach a server.
 */
package com.ixdetia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;


import com.ixdetia.app.activities.HomeActivity;
import com.ixdetia.app.activities.RecipeSelectionListActivity;
import com.ixdetia.app.activities.SplashActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.review.ExcludedDevicesCallback;
import common.helpers.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class ApiStandInTest {

    @Before
    public void setUp() throws Exception {
        StandIn.use();
    }

    @Test
    public void splashStoresExcludedDevicesAndKeepsThemOnABadBody() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SharedPreferences prefs = splash.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        // Waits until the entry exists. The exact JSON text is then compared, so the order and
        // formatting of the stored array matter.
        StandIn.await(() -> prefs.contains("excludedDeviceIDs"));
        String stored = "[\"excluded-device-1\",\"excluded-device-2\"]";
        assertEquals(stored, prefs.getString("excludedDeviceIDs", null));

        // A body whose list field is a string instead of an array must leave the stored value
        // unchanged.
        new ExcludedDevicesCallback(splash).onSuccess(new JSONObject("{\"list\":\"none\"}"));
        assertEquals(stored, prefs.getString("excludedDeviceIDs", null));
    }

    @Test
    public void homeBannerShowsTheServersText() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView banner = home.findViewById(R.id.banner);
        StandIn.await(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("Free shipping on orders over $40", banner.getText().toString());
    }

    @Test
    @Config(qualifiers = "de")
    public void homeBannerStaysHiddenWhenTheTextIsEmpty() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The condition never holds, so the whole 1500 wait passes and the asynchronous work gets
        // its chance to run before the banner is checked.
        StandIn.await(1500, () -> false);
        assertEquals(View.GONE, home.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void listHidesItsLoaderWhenTheServerIsUnreachable() throws Exception {
        // ApiClient.resolve keeps each URL's path and query and swaps only its scheme and
        // authority, so every request goes to port 9 on the local host, and the test expects those
        // requests to fail.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeSelectionListActivity.class)
                .putExtra("categoryType", "immunity");
        RecipeSelectionListActivity list = Robolectric.buildActivity(RecipeSelectionListActivity.class, intent).setup().get();
        View loader = list.findViewById(R.id.pageLoader);
        // The loader must first show and then hide, so the test covers the error path rather than
        // a loader that never appeared.
        StandIn.await(() -> loader.getVisibility() == View.VISIBLE);
        StandIn.await(() -> loader.getVisibility() == View.GONE);
        assertEquals(View.GONE, loader.getVisibility());
    }
}
