/*
 * Shared by every test that reaches the API: use starts the server process once per JVM and sets
 * the base URL property; await lets network replies reach the UI by pumping the main looper; row
 * builds list rows without a layout pass.
 */
package com.ixdetia.app;

import common.helpers.ApiClient;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the API stand-in (stubs/ApiServer.java) once, points the app at it, and waits
 * for the app's answers on the main looper.
 */
public final class StandIn {

    /**
     * Null until the first use, then kept, so later tests in the same JVM reuse the one process.
     */
    static String base;

    public static void use() throws Exception {
        if (base == null) {
            // Runs ApiServer with the test JVM's own java binary, relative to the working
            // directory; port 0 lets the system pick a free port.
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ApiServer.java", "0")
                    .redirectErrorStream(true).start();
            // The server's first output line ends in its address, and the text after the last
            // colon is the port, so a line ending ":54321" gives port 54321.
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            base = "http://127.0.0.1:" + line.substring(line.lastIndexOf(':') + 1);
            // The server process is destroyed when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        }
        // Set on every call, not only the first, so each test sees the property even if something
        // else changed it.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, base);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        await(10000, done);
    }

    /**
     * Polls every 20 ms, running due main-looper tasks so callbacks posted by network threads
     * execute. It returns quietly on timeout, so callers assert afterwards, and it idles once more
     * after the condition holds.
     */
    public static void await(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Creates and binds the row at this position through the list's own adapter. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The view type comes from the position, so adapters with mixed rows get the right layout;
        // the row is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
