/*
 * Checks that the launcher grid holds 60 square cells and that tapping the fifth cell starts the
 * full-image screen with "id" 4.
 */
package com.hd.stuti.lordshiva.wallpaper;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.hd.stuti.lordshiva.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    @Test
    public void gridShowsSixtySquareThumbnailsAndTapOpensThatOne() {
        WallpaperActivity activity = Robolectric.setupActivity(WallpaperActivity.class);
        // Layout must run before getChildAt returns cells with real sizes.
        idleMainLooper();
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(60, grid.getAdapter().getCount());
        View cell = grid.getChildAt(4);
        // Equal width and height is what makes the cell square.
        assertEquals(cell.getWidth(), cell.getHeight());

        // performItemClick goes through the listener WallpaperActivity sets, exactly as a tap
        // would.
        grid.performItemClick(cell, 4, grid.getItemIdAtPosition(4));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperFullImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("id", -1));
    }
}
