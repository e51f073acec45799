/*
 * Exercises the save and share buttons of the full-image screen under Robolectric with native
 * graphics, reusing the open, page and adShown helpers of WallpaperFullImageActivityTest. Each
 * test opens picture 3, taps a button inside the page the pager shows, then checks the outcome:
 * the file in the public Pictures folder, the media scanner, the toast and the ad log, the
 * permission request, or the share intent. The write-storage permission is granted only in tests
 * that expect the action to go ahead.
 */
package com.hd.stuti.lordshiva.wallpaper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.hd.stuti.lordshiva.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.hd.stuti.lordshiva.wallpaper.WallpaperFullImageActivityTest.adShown;
import static com.hd.stuti.lordshiva.wallpaper.WallpaperFullImageActivityTest.open;
import static com.hd.stuti.lordshiva.wallpaper.WallpaperFullImageActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlidingImage_AdapterTest {

    /**
     * Public Pictures subfolder that a save writes into; tests check its contents after a save, or
     * that it was never created.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Waheguru Ji");

    /**
     * Looks the button up inside the page shown now rather than the whole activity, since the
     * pager keeps neighbouring pages with the same ids; returns that page so callers can compare
     * against it.
     */
    private static View tap(WallpaperFullImageActivity activity, int button) {
        View page = page(activity);
        page.findViewById(button).performClick();
        return page;
    }

    @Test
    public void saveWritesTheShownPageAsJpegIntoTheGallery() {
        // Granted before opening so the tap passes the permission check instead of requesting it.
        shadowOf(getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperFullImageActivity activity = open(3);

        View page = tap(activity, R.id.download_btn);

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        // Equal widths show the saved JPEG is a render of the page view, not a copy of the
        // drawable.
        assertEquals(page.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        // The saved path must be handed to the media scanner so the gallery lists it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertEquals("Saved successfully, Check gallery", ShadowToast.getTextOfLatestToast());
        // A successful save also shows the rewarded video ad.
        assertTrue(adShown("rewarded video"));
    }

    @Test
    public void saveOfflineSavesNothing() {
        shadowOf(getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every network is marked disconnected so the save's connectivity check fails before any
        // file work.
        ConnectivityManager network = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : network.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }

        tap(open(3), R.id.download_btn);

        assertEquals("Please check the network", ShadowToast.getTextOfLatestToast());
        // The folder not existing at all proves nothing was even prepared for writing.
        assertFalse(folder.exists());
    }

    @Test
    public void saveAndShareAskForTheStoragePermissionWhenMissing() {
        // No permission is granted here, so both buttons must stop at a request; each pass opens a
        // fresh activity.
        for (int button : new int[] {R.id.download_btn, R.id.share_button}) {
            WallpaperFullImageActivity activity = open(3);

            tap(activity, button);

            // Both actions request permission with request code 1.
            assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
            assertFalse(folder.exists());
        }
    }

    @Test
    public void shareSendsTheShownPageThroughAChooser() {
        shadowOf(getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperFullImageActivity activity = open(3);

        tap(activity, R.id.share_button);

        // The share shows this toast before handing off to the chooser.
        assertEquals("Please Wait..", ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        // The image goes out as a content URI, not a file path, so receiving apps read it through
        // a provider.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
