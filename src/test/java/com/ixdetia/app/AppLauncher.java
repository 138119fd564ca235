/*
 * Runs as a test to bring the app up end to end. It advances the main looper, builds HomeActivity
 * from the intent the splash screen started, and waits for the banner before drawing the window
 * into an ARGB bitmap saved as a PNG.
 */
package com.ixdetia.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixdetia.app.activities.HomeActivity;
import com.ixdetia.app.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its host does: SplashActivity against the API server that -Dapi.baseUrl names,
 * the splash delay passing, HomeActivity opening; saves that screen as target/home.png. See README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time give the splash screen's delayed start the chance to run
        // before its started intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Passing the started intent on gives HomeActivity whatever extras the splash screen set.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Drawing waits for the banner, so the saved image includes the fetched text.
        StandIn.await(() -> home.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        View screen = home.getWindow().getDecorView();
        // Uses the decor view's laid-out size; NATIVE graphics mode makes the drawing produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist under the working directory, or FileOutputStream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("HomeActivity is showing; saved target/home.png");
    }
}
