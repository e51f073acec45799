/*
 * Supplies grid cells for a fixed set of 60 wallpaper thumbnails. The constructor fills `items`
 * once, in display order, with drawable resource ids. `getCount`, `getItem` and `getItemId` read
 * that list by position. `getView` inflates `wallpaper_item` only when there is no recycled view,
 * caches its ImageView in a keyed tag, and then sets the drawable for the requested position. The
 * mThumbIds array in WallpaperFullImageActivity also holds 60 entries, so a position here selects
 * the same index there only while both lists keep the same order.
 */
package com.hd.stuti.lordshiva.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hd.stuti.lordshiva.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseAdapter {

    Context context;
    /**
     * Public and mutable; if it is changed after construction, the adapter must be told through
     * notifyDataSetChanged, because the count and views are read from this list on each layout
     * pass.
     */
    public List<Item> items = new ArrayList<Item>();
    /**
     * Created once in the constructor from the Activity's context and reused for every cell that
     * has to be inflated.
     */
    private LayoutInflater inflater;

    /**
     * Takes an Activity rather than any Context, and the whole list is loaded before the adapter
     * can be attached, so getCount is 60 from the first call.
     */
    public MyAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Load the list of items
        items.add(new Item("Image 001", R.drawable.s_first_0));
        items.add(new Item("Image 002", R.drawable.s_first_1));
        items.add(new Item("Image 003", R.drawable.s_first_2));
        items.add(new Item("Image 0001", R.drawable.s_lst_11));
        items.add(new Item("Image 01", R.drawable.imns2));
        items.add(new Item("Image 02", R.drawable.imns3));
        items.add(new Item("Image 03", R.drawable.imns4));

        items.add(new Item("Image 1", R.drawable.image1));
        items.add(new Item("Image 2", R.drawable.image2));
        items.add(new Item("Image 3", R.drawable.image3));
        items.add(new Item("Image 4", R.drawable.image4));
        items.add(new Item("Image 5", R.drawable.image5));
        items.add(new Item("Image 6", R.drawable.image6));
        items.add(new Item("Image 7", R.drawable.image7));
        items.add(new Item("Image 8", R.drawable.image8));
        items.add(new Item("Image 9", R.drawable.image9));

        items.add(new Item("Image 10", R.drawable.image10));
        // The label string is dropped by Item, so the label text, spacing included, never reaches
        // the UI; only the resource id and its position in this list count.
        items.add(new Item("Image11", R.drawable.image11));
        items.add(new Item("Image 12", R.drawable.image12));
        items.add(new Item("Image 13", R.drawable.image13));
        items.add(new Item("Image 14", R.drawable.image14));
        items.add(new Item("Image 15", R.drawable.image15));
        items.add(new Item("Image 16", R.drawable.image16));
        items.add(new Item("Image 17", R.drawable.image17));
        items.add(new Item("Image 18", R.drawable.image18));
        items.add(new Item("Image 19", R.drawable.image19));
        items.add(new Item("Image 20", R.drawable.image20));
        items.add(new Item("Image 21", R.drawable.image21));
        items.add(new Item("Image 22", R.drawable.image22));
        items.add(new Item("Image 23", R.drawable.image23));
        items.add(new Item("Image 24", R.drawable.image24));
        items.add(new Item("Image 25", R.drawable.image25));
        items.add(new Item("Image 26", R.drawable.image26));
        items.add(new Item("Image 27", R.drawable.image27));
        items.add(new Item("Image 28", R.drawable.image28));
        items.add(new Item("Image 29", R.drawable.image29));
        items.add(new Item("Image 30", R.drawable.image30));
        items.add(new Item("Image 31", R.drawable.image31));
        items.add(new Item("Image 32", R.drawable.image32));
        items.add(new Item("Image 33", R.drawable.image33));
        items.add(new Item("Image 34", R.drawable.image34));
        items.add(new Item("Image 35", R.drawable.image35));
        items.add(new Item("Image 36", R.drawable.image36));
        items.add(new Item("Image 37", R.drawable.im41));
        items.add(new Item("Image 38", R.drawable.im42));
        items.add(new Item("Image 39", R.drawable.im43));
        items.add(new Item("Image 40", R.drawable.im44));
        items.add(new Item("Image 41", R.drawable.im45));
        items.add(new Item("Image 42", R.drawable.im46));

        items.add(new Item("Image 43", R.drawable.s_lst_1));
        items.add(new Item("Image 44", R.drawable.s_lst_2));
        items.add(new Item("Image 45", R.drawable.s_lst_3));
        items.add(new Item("Image 46", R.drawable.s_lst_4));
        items.add(new Item("Image 47", R.drawable.s_lst_5));
        items.add(new Item("Image 48", R.drawable.s_lst_6));
        items.add(new Item("Image 49", R.drawable.s_lst_7));
        items.add(new Item("Image 50", R.drawable.s_lst_8));
        items.add(new Item("Image 51", R.drawable.s_lst_9));
        items.add(new Item("Image 52", R.drawable.s_lst_10));
        items.add(new Item("Image 53",R.drawable.s_first_3));

    }

    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the drawable resource id, not the index: for position 0 it is
        // R.drawable.s_first_0, not 0.
        return items.get(i).drawableId;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View v = convertView;

        // Only a fresh view is inflated. A recycled view already carries its ImageView under the
        // R.id.picture tag.
        if (v == null) {
            v = inflater.inflate(R.layout.wallpaper_item, viewGroup, false);
            // Stores the child ImageView under a resource-id key, so later binds of this view skip
            // findViewById. Keyed tags on View must use a resource id as the key.
            v.setTag(R.id.picture, v.findViewById(R.id.picture));
        }

        ImageView picture = (ImageView) v.getTag(R.id.picture);

        Item item = (Item) getItem(i);

        // Set on every call, because a recycled view still shows the picture of whatever position
        // it last displayed.
        picture.setImageResource(item.drawableId);

        return v;
    }

    /**
     * Keeps only the drawable id; the name argument is accepted but not stored.
     */
    private class Item {
        final int drawableId;

        Item(String name, int drawableId) {
            this.drawableId = drawableId;
        }
    }
}
