/*
 * Builds the full-screen wallpaper pages for a ViewPager from a list of drawable ids.
 * `instantiateItem` inflates each page, loads a banner into it and, for a few fixed positions,
 * uses counters that live across page builds to decide whether to load a rewarded ad or an
 * interstitial. It then binds the image and wires the download and share buttons. Both buttons
 * snapshot the page's `walllayout` into a bitmap with `getBitmapFromView`. Download checks the
 * network and the storage permission, then writes a JPEG through `downloadme`. Share inserts the
 * bitmap into MediaStore through `getImageUri` and opens a chooser. The `mAdView` and `imageView`
 * fields are overwritten by every page build.
 */
package com.hd.stuti.lordshiva.wallpaper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.hd.stuti.lordshiva.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class SlidingImage_Adapter extends PagerAdapter
{
    Bitmap bitImage;
    /**
     * Replaced by each adfullscreen call; showInterstitial reads whichever instance was created
     * last.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Overwritten on every page build, so it refers to the banner of the last page built, not
     * necessarily the visible one.
     */
    private AdView mAdView;
    /**
     * The counters are shared between positions. count serves 49 and 53, count1 serves 5 and 10,
     * and count2 serves 15 and 35. For 5, 10, 15 and 35 the counter goes 0 to 1 and is reset, so an
     * ad is requested every time that page is built. For 25 and 44, and for 49 and 53 together, an
     * ad is requested on every second build.
     */
    private int count=0;
    private int count1=0;
    private int count2=0;
    /**
     * count3 is used only at position 25 and count4 only at position 44.
     */
    private int count3=0;
    private int count4=0;
    /**
     * Both permissions are requested together by the download handler and by
     * verifyStoragePermissions; the share handler requests only the write permission.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    Bitmap anImage;
    /**
     * Request code handed back to the Activity's permission result callback for the prompts raised
     * here.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * The click handlers cast this to Activity to request permissions, so the adapter must be
     * built with an Activity.
     */
    private Context context;
    private ArrayList<Integer> IMAGES;
    private LayoutInflater inflater;
    /**
     * ViewPager builds neighbouring pages ahead of time, so this holds the last page built, not
     * the one on screen.
     */
    ImageView imageView;
    RewardedVideoAd mRewardedVideoAd;


    int pos;

    /**
     * mRewardedVideoAd must not be null: instantiateItem calls loadAd on it at positions 5, 15, 35
     * and 49, and the download handler calls it after every successful save.
     */
    public SlidingImage_Adapter(Context context, ArrayList<Integer> IMAGES, int position, RewardedVideoAd mRewardedVideoAd)
    {
        this.context=context;
        this.IMAGES=IMAGES;
        inflater = LayoutInflater.from(context);
        pos=position;
        this.mRewardedVideoAd=mRewardedVideoAd;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the view that instantiateItem added and returned as the page key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position)
    {
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // further down, at index 0.
        View imageLayout = inflater.inflate(R.layout.wallpaper_fullimage1, view, false);
        mAdView = imageLayout.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A new banner request is made on every page build, including rebuilds when the user pages
        // back to a page that was destroyed.
        mAdView.loadAd(adRequest);
        final LinearLayout layout=imageLayout.findViewById(R.id.walllayout);
        imageView=imageLayout.findViewById(R.id.full_image_view);

        // Show ads when certain pages are reached
        if(position == 5) {
            this.count1 += 1;
            if (count1 == 1) {
                // Only the load is requested here. The listener set in WallpaperFullImageActivity
                // calls show() in onRewardedVideoAdLoaded, so the ad appears once it arrives.
                mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000001", new AdRequest.Builder().build());
                this.count1 = 0;
            }
        }
        if(position == 49)
        {
            this.count += 1;
            if (count==2)
            {
                // Worked case: building 49 once raises count to 1 and nothing happens; building 49
                // again raises it to 2, loads the ad and resets count to 0.
                mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000001",new AdRequest.Builder().build());
                this.count = 0;
            }


        }
        if(position == 53)
        {
            // Shares count with position 49. Building 49 and then 53 takes count from 1 to 2, so
            // the interstitial fires on 53 even though 53 itself was built only once.
            this.count += 1;
            if (count==2)
            {
                // Creates a new interstitial that shows itself as soon as it loads.
                adfullscreen();
                this.count = 0;
            }


        }

        if(position == 10) {
            this.count1 += 1;
            if (count1 == 1) {
                adfullscreen();
                this.count1 = 0;
            }
        }
        if(position == 15) {
            this.count2 += 1;
            if (count2 == 1) {
                mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000001", new AdRequest.Builder().build());
                this.count2 = 0;
            }
        }
        if(position == 35) {
            this.count2 += 1;
            if (count2 == 1) {
                mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000001", new AdRequest.Builder().build());
                this.count2 = 0;
            }
        }
        if(position == 44)
        {
            this.count4+=1;
            if (count4==2)
            {
                adfullscreen();
                this.count4=0;
            }


        }
        if(position == 25)
        {
            this.count3+=1;
            if (count3==2)
            {
                adfullscreen();
                this.count3=0;
            }


        }

        Button downloadButton = imageLayout.findViewById(R.id.download_btn);
        Button shareButton = imageLayout.findViewById(R.id.share_button);


        // IMAGES holds drawable resource ids; position is within getCount, so the lookup stays in
        // range.
        imageView.setImageResource(IMAGES.get(position));
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Check if we have write permission
                    int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    // Saving is gated on a connected network; with none, only the toast is shown
                    // and no file is written.
                    if (isNetworkAvailable(context)) {

                        // When the permission is missing, the tap only raises the prompt. Nothing
                        // resumes the save after the user grants it, so the user has to tap again.
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            // We don't have permission so prompt the user
                            ActivityCompat.requestPermissions(
                                    (Activity) context,
                                    PERMISSIONS_STORAGE,
                                    REQUEST_EXTERNAL_STORAGE
                            );
                        } else {


                            // The snapshot is of the whole walllayout, so anything drawn inside it
                            // is captured, not only the image resource. A layout with zero width
                            // or height makes Bitmap.createBitmap throw IllegalArgumentException,
                            // which the catch below turns into a toast.
                            Bitmap myBitmap = getBitmapFromView(layout);
                            // downloadme has already shown its own error toast when it returns
                            // false, so this just stops.
                            if (!downloadme(myBitmap)) return;
                            Toast.makeText(context, "Saved successfully, Check gallery", Toast.LENGTH_SHORT).show();
                            // A rewarded ad is requested after every successful save, and the
                            // activity's listener shows it when it loads.
                            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000001",new AdRequest.Builder().build());

                        }
                    } else {
                        Toast.makeText(context, "Please check the network", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any failure in the handler is shown as a toast, including a
                    // ClassCastException if context is not an Activity.
                    Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();

                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener()
        {

            @SuppressLint("SetWorldReadable")
            @Override
            public void onClick(View v)
            {
                // Shown before the permission check, so it also appears when the tap only raises
                // the permission prompt.
                Toast.makeText(context, "Please Wait..", Toast.LENGTH_LONG).show();
                // The bitmap is captured before the permission check, so it is built even when the
                // branch below only asks for permission.
                Bitmap bitmap=getBitmapFromView(layout);
                if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_EXTERNAL_STORAGE);
                }
                else
                {
                    try
                    {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/jpg");

                        // Each share adds a new image to the device's MediaStore; the returned
                        // content Uri is what the receiving app reads.
                        share.putExtra(Intent.EXTRA_STREAM,getImageUri(context, bitmap));

                        try
                        {
                            // The chooser lets the user pick the target app. If no activity can
                            // handle the intent, the exception is only logged.
                            context.startActivity(Intent.createChooser(share, "My Profile ..."));
                        }
                        catch (ActivityNotFoundException ex)
                        {
                            ex.printStackTrace();
                        }


                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }


                }
            }
        });


        // Index 0 places the page first among the container's children; the ViewPager positions
        // pages itself, so this order does not decide where the page appears.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    /**
     * MediaStore.insertImage returns null when the insert fails. Uri.parse then throws, and the
     * share handler's catch shows it in a toast.
     */
    public Uri getImageUri(Context context, Bitmap inImage) {
        // Inserted with the title "Wallpaper" and no description; every call creates a separate
        // gallery entry, even for the same bitmap.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Wallpaper", null);
        return Uri.parse(path);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so identity with the view
        // decides the match.
        return view.equals(o);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState()
    {
        // Returning null means the pager keeps no adapter state across recreation; the activity
        // sets the page again with setCurrentItem.
        return null;
    }

    /**
     * Renders the view into a new bitmap the size of its current layout, drawing the background
     * first, or plain white when the view has none. ARGB_8888 uses 4 bytes per pixel, so a
     * 1080×1920 page costs about 8.3 MB per call.
     */
    public static Bitmap getBitmapFromView(View view)
    {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }


    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when the service is
     * unavailable, when it returns no list, or when none of the networks is connected. Each state
     * is logged as the loop goes.
     */
    public static boolean isNetworkAvailable(Context applicationContext) {
        Log.d("Network", "isNetworkAvailable");
        ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    Log.i("Class", allNetworkInfo[i].getState().toString());
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Writes the bitmap as a JPEG into a subfolder of the public Pictures directory and returns
     * true once the file is written and a media scan has been requested. It returns false, after
     * showing the exception in a toast, when the file cannot be opened or written.
     */
    private boolean downloadme(Bitmap bitmap) {
        String savedImagePath = null;
        String dirPath;
        // The name is a random number from 0 to 9999, e.g. "Image-4821.jpg". On a collision another
        // number is drawn, so an earlier file is kept.
        String filename = "Image-" + (new Random().nextInt(10000)) + ".jpg";
        dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File dir = new File(dirPath + "/Waheguru Ji");
        // The result of mkdirs is ignored. If the folder is missing, FileOutputStream throws
        // FileNotFoundException, which is shown in a toast, and false is returned.
        dir.mkdirs();
        File file = new File(dir, filename);
        while (file.exists()) file = new File(dir, "Image-" + (new Random().nextInt(10000)) + ".jpg");
        // try-with-resources closes the stream on both the success and the failure paths. The
        // quality setting is 90 on the 0 to 100 JPEG scale.
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
            return false;
        }
        savedImagePath = file.toString();
        // The scan makes the new file visible in the gallery. It runs asynchronously, and the
        // completion callback does nothing, so true is returned before the scan finishes.
        MediaScannerConnection.scanFile(context, new String[]{
                savedImagePath
        }, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {

            }
        });
        return true;
    }

    /**
     * Raises the same two-permission prompt as the download handler, with the same request code,
     * for the Activity passed in.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Each call discards the previous interstitial and creates a new one. The listener calls
     * showInterstitial when this one loads, so every call that succeeds puts a full-screen ad up.
     */
    public void adfullscreen() {

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                showInterstitial();
            }

        });

    }

    /**
     * The isLoaded guard keeps show() from running on an interstitial that has not finished
     * loading.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
