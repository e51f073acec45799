/*
 * Shows the grid of thumbnails and, when one is tapped, starts WallpaperFullImageActivity with the
 * tapped grid position as its "id" extra, so the full-image screen opens on that same picture.
 */
package com.hd.stuti.lordshiva.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.hd.stuti.lordshiva.R;

/**
 * Launcher screen: the grid of thumbnails. Tapping one opens it full screen.
 */
public class WallpaperActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_grid);

        GridView gridView = findViewById(R.id.gridview);
        // MyAdapter supplies the cells; WallpaperActivityTest expects 60 of them.
        gridView.setAdapter(new MyAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent i = new Intent(WallpaperActivity.this, WallpaperFullImageActivity.class);
                // Position counts from 0, so tapping the fifth cell sends 4.
                i.putExtra("id", position);
                startActivity(i);
            }
        });
    }
}
