/*
 * Plays videos from VideoSelectionListActivity's popup through the player library's WebView. setUp
 * waits until the server has delivered eight videos. play taps a row and checks that the popup
 * holds the player; ready sends the callbacks the player's JavaScript would send and returns the
 * last script loaded into the WebView, which carries the video id and start second. The tests
 * close the popup each way, check how the id is taken from Link, and recreate the activity to
 * check what survives.
 */
package com.ixdetia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdetia.app.activities.VideoSelectionListActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideoPopupTest {

    /**
     * The controller is kept for saveInstanceState and recreate; after recreate, get returns the
     * new activity.
     */
    ActivityController<VideoSelectionListActivity> controller;

    @Before
    public void setUp() throws Exception {
        StandIn.use();
        Intent intent = ScreensTest.intent(VideoSelectionListActivity.class, SelectionListsTest.SECTION);
        controller = Robolectric.buildActivity(VideoSelectionListActivity.class, intent).setup();
        StandIn.await(() -> controller.get().videoAdapter.getItemCount() == 8);
    }

    /**
     * Looked up on every call because recreate replaces the views.
     */
    ViewGroup wrapper() {
        return controller.get().findViewById(R.id.videoWrapper);
    }

    View popup() {
        return controller.get().findViewById(R.id.popup_video);
    }

    /**
     * An open popup is visible and its wrapper holds exactly one child, the player.
     */
    void play(int position) {
        StandIn.row(controller.get().findViewById(R.id.selectionList), position).performClick();
        assertEquals(View.VISIBLE, popup().getVisibility());
        assertEquals(1, wrapper().getChildCount());
    }

    /**
     * Closing both hides the popup and removes the player from the wrapper.
     */
    void assertClosed() {
        assertEquals(View.GONE, popup().getVisibility());
        assertEquals(0, wrapper().getChildCount());
    }

    /**
     * Depth-first search returning the first player view found, which is a WebView, or null when
     * there is none.
     */
    static WebView webView(View view) {
        if (view instanceof WebViewYouTubePlayer) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Stands in for the network and the player's JavaScript: it initialises, is ready and reaches a second. */
    String ready(String second) {
        // The connectivity broadcast is sent and the looper idled before the player view is
        // searched for.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        WebView web = webView(wrapper());
        // In order, the bridge reports the API ready, the player ready, and the current time as a
        // string of seconds.
        YouTubePlayerBridge bridge = new YouTubePlayerBridge((WebViewYouTubePlayer) web);
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        bridge.sendVideoCurrentTime(second);
        ShadowLooper.idleMainLooper();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void popupPlaysTheTappedVideoAndEachWayClosesIt() {
        play(0);
        // The first load starts at 0.0, and the reported 42 is kept as playbackSeconds.
        assertEquals("javascript:loadVideo('abc123XYZ', 0.0)", ready("42"));
        assertEquals(42f, controller.get().videoAdapter.playbackSeconds, 0f);
        // The player's fullscreen button closes the popup on this screen.
        wrapper().findViewById(com.pierfrancescosoffritti.androidyoutubeplayer.R.id.fullscreen_button).performClick();
        assertClosed();

        play(1);
        // Tapping the popup area outside the player closes it too.
        popup().performClick();
        assertClosed();

        play(1);
        // The first back closes the popup without finishing; only the second back finishes the
        // screen.
        controller.get().onBackPressed();
        assertClosed();
        assertFalse(controller.get().isFinishing());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theVideoIdIsTheLinksVParameterAlone() throws Exception {
        // The extra t parameter is dropped, so the id stays abc123XYZ.
        controller.get().videoAdapter.items.getJSONObject(0).put("Link", "https://www.youtube.com/watch?v=abc123XYZ&t=10");
        play(0);
        assertEquals("javascript:loadVideo('abc123XYZ', 0.0)", ready("1"));
        controller.get().onBackPressed();

        // Without a Link the video id is the empty string.
        controller.get().videoAdapter.items.getJSONObject(1).remove("Link");
        play(1);
        assertEquals("", controller.get().videoAdapter.videoId);
    }

    @Test
    public void turningTheDeviceKeepsTheVideoItsSecondAndTheListsPlace() throws Exception {
        RecyclerView list = controller.get().findViewById(R.id.selectionList);
        // Scrolling to the end makes the first visible position greater than 0, so the restore
        // below is meaningful.
        list.scrollToPosition(7);
        ShadowLooper.idleMainLooper();
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(first > 0);
        play(1);
        ready("42");
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // The saved state holds the first visible position under "scrollPos".
        assertEquals(first, saved.getInt("scrollPos"));

        controller.recreate();
        assertEquals(View.VISIBLE, popup().getVisibility());
        // After recreate, row 1's video reloads at the 42 seconds saved earlier; the 43 reported
        // afterwards does not change the loaded script.
        assertEquals("javascript:loadVideo('def456UVW', 42.0)", ready("43"));
        assertEquals("def456UVW", controller.get().videoAdapter.videoId);
        RecyclerView restored = controller.get().findViewById(R.id.selectionList);
        // The list reloads from the server, so the test waits for all eight items before checking
        // the restored position.
        StandIn.await(() -> controller.get().videoAdapter.getItemCount() == 8);
        assertEquals(first, ((LinearLayoutManager) restored.getLayoutManager()).findFirstVisibleItemPosition());
        wrapper().findViewById(com.pierfrancescosoffritti.androidyoutubeplayer.R.id.fullscreen_button).performClick();
        assertClosed();
    }
}
