/*
 * Renders the app's screens to PNG files using the same bitmap capture as the save button. The
 * launcher is found from the package manager, so whatever activity the manifest declares as
 * launcher is started, built by its class name. For a thumbnail, the grid is scrolled to it, the
 * cell is clicked, and the intent the launcher recorded is built into the next activity.
 */
package com.hd.stuti.lordshiva.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.hd.stuti.lordshiva.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Starts the app in its host, Robolectric, and saves what the screen shows to target/grid.png. With
 * -Dthumbnail=N it then taps thumbnail N and saves the screen that opens to target/wallpaper-N.png.
 * Not a test: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = start(launch);
        save(launcher, "grid");

        String thumbnail = System.getProperty("thumbnail");
        if (thumbnail != null) {
            int n = Integer.parseInt(thumbnail);
            GridView grid = launcher.findViewById(R.id.gridview);
            // Scrolls cell n into view, because the grid only has child views for visible rows.
            grid.setSelection(n);
            // Lets the scroll and layout finish before reading child positions.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Children are indexed from the first visible cell: with n = 40 and row start 36
            // visible first, child 4 is clicked.
            grid.performItemClick(grid.getChildAt(n - grid.getFirstVisiblePosition()), n, grid.getItemIdAtPosition(n));
            // Robolectric records started intents instead of launching them, so the opened screen
            // is built here from that intent.
            save(start(shadowOf(launcher).getNextStartedActivity()), "wallpaper-" + n);
        }
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume and makes the window visible, so the decor view can
        // be drawn.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static void save(Activity activity, String name) throws Exception {
        // Runs pending main-thread work first, so the capture includes anything posted during
        // startup.
        idleMainLooper();
        Bitmap bitmap = SlidingImage_Adapter.getBitmapFromView(activity.getWindow().getDecorView());
        // A relative path, so the working directory must contain a target folder or the stream
        // fails to open.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/" + name + ".png");
    }
}
