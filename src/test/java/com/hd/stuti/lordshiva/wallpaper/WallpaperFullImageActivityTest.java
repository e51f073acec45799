/*
 * Tests the full-image screen and provides helpers that SlidingImage_AdapterTest reuses. open
 * builds a resumed activity for a picture index; page finds the pager child that lines up with the
 * current scroll; shownColour samples a pixel of that page, and colourOf reads the matching
 * drawable, so pages can be compared by colour; adShown looks for a "shown" entry under the "Ads"
 * log tag. Tests cover the starting page and stored position, a missing id, ads on pages 5 and 10
 * and on back, and the API-level permission check.
 */
package com.hd.stuti.lordshiva.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.hd.stuti.lordshiva.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperFullImageActivityTest {

    static WallpaperFullImageActivity open(int id) {
        Intent intent = new Intent(getApplication(), WallpaperFullImageActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(WallpaperFullImageActivity.class, intent).setup().get();
    }

    /** The page the pager shows now. */
    static View page(Activity activity) {
        // Lets the pager finish laying out and scrolling to the current page before positions are
        // compared.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = activity.findViewById(R.id.pager);
        // A page sits at left = position × width, so on picture 7 with width 1080 the scroll is
        // 7560 and the child at left 7560 is returned.
        for (int i = 0; ; i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
    }

    /** The colour a person sees in the picture area of the page shown now. */
    static int shownColour(Activity activity) {
        Bitmap page = SlidingImage_Adapter.getBitmapFromView(page(activity));
        // Samples the horizontal centre a third of the way down, which falls inside the picture
        // rather than the page's edges.
        return page.getPixel(page.getWidth() / 2, page.getHeight() / 3);
    }

    static int colourOf(WallpaperFullImageActivity activity, int n) {
        // Reads the top-left pixel of the drawable at position n, which the tests compare with the
        // pixel sampled from the page.
        return BitmapFactory.decodeResource(activity.getResources(), activity.mThumbIds[n]).getPixel(0, 0);
    }

    static boolean adShown(String ad) {
        // Runs posted work first, so ad loads and shows queued on the main thread reach the log
        // before it is read.
        idleMainLooper();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            // Matches the whole message, "rewarded video shown" or "interstitial shown".
            if (item.msg.equals(ad + " shown")) return true;
        }
        return false;
    }

    @Test
    public void opensOnTheTappedPageAndStoresItsPosition() {
        WallpaperFullImageActivity activity = open(7);

        assertEquals(7, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(colourOf(activity, 7), shownColour(activity));
        // The test reads with default 0, so getting 7 proves the activity wrote the position under
        // "position" in "myPrefs".
        assertEquals(7, activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("position", 0));
    }

    @Test
    public void withoutIdStoresMinusOneAndShowsNoPage() {
        // Started with no "id" extra.
        WallpaperFullImageActivity activity = Robolectric.setupActivity(WallpaperFullImageActivity.class);

        assertNull(((ViewPager) activity.findViewById(R.id.pager)).getAdapter());
        // -1 differs from the read default of 0, proving the activity stored it rather than
        // leaving the key unset.
        assertEquals(-1, activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("position", 0));
    }

    @Test
    public void swipingToPageFiveShowsItAndItsRewardedAd() {
        WallpaperFullImageActivity activity = open(0);
        // Opening on page 0 shows no rewarded ad, so a later "shown" entry must come from the
        // swipe.
        assertFalse(adShown("rewarded video"));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(5, false);

        assertEquals(colourOf(activity, 5), shownColour(activity));
        // Reaching page 5 shows the rewarded video.
        assertTrue(adShown("rewarded video"));
    }

    @Test
    public void interstitialIsShownOnPageTenAndAfterBack() {
        open(10);
        assertTrue(adShown("interstitial"));

        // Clears the log so the interstitial from page 10 does not count below.
        ShadowLog.clear();
        WallpaperFullImageActivity activity = open(0);
        assertFalse(adShown("interstitial"));
        // Pressing back shows the interstitial even though page 0 did not.
        activity.onBackPressed();
        assertTrue(adShown("interstitial"));
    }

    @Test
    public void asksForPermissionsOnlyWhereRequestPermissionsExists() {
        WallpaperFullImageActivity activity = open(0);
        int sdk = Build.VERSION.SDK_INT;
        try {
            // API 22 is below Marshmallow, where runtime permission requests do not exist; 23 is
            // where they begin.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
            assertFalse(activity.shouldAskPermissions());
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
            assertTrue(activity.shouldAskPermissions());
        } finally {
            // SDK_INT is a static field, so it is restored even if an assertion fails, to keep
            // later tests unaffected.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
