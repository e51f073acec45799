/*
 * Shows the full-screen wallpaper pager. `onCreate` initialises Mobile Ads, takes the shared
 * rewarded-video instance and gives it a listener that shows each rewarded ad as soon as it loads.
 * It then reads the start position from the "id" extra, builds the pager through `init` when that
 * position is not negative, and stores the position in shared preferences. The same rewarded
 * instance is passed into SlidingImage_Adapter, so ad loads triggered by page builds are shown
 * through this listener. Resume, pause and destroy are forwarded to the rewarded ad. Pressing back
 * closes the screen and requests an interstitial.
 */
package com.hd.stuti.lordshiva.wallpaper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.hd.stuti.lordshiva.R;

import java.util.ArrayList;

public class WallpaperFullImageActivity extends Activity {

    private static int NUM_PAGES = 0;
    private static int currentPage = 0;
    private ViewPager mPager;
    int position;
    String sdCard;
    InterstitialAd mInterstitialAd;
    public RewardedVideoAd mRewardedVideoAd;
    Bitmap bitmap;
    /**
     * Full-size drawables in page order, 60 entries; the fixed ad positions in
     * SlidingImage_Adapter (5 to 53) are indices into this array.
     */
    public Integer[] mThumbIds = {R.drawable.first_0,
            R.drawable.first_1, R.drawable.first_2, R.drawable.lst_11,
            R.drawable.imn2, R.drawable.imn3,
            R.drawable.imn4,R.drawable.image5001, R.drawable.image5002,
            R.drawable.image5003, R.drawable.image5004, R.drawable.image5005,
            R.drawable.image5006, R.drawable.image5008, R.drawable.image5009,
            R.drawable.image50010, R.drawable.image50011, R.drawable.image50012,
            R.drawable.image50013, R.drawable.image50014, R.drawable.image50016,
            R.drawable.image50018, R.drawable.image50020, R.drawable.image50021,
            R.drawable.image50022, R.drawable.image50023, R.drawable.image50024,
            R.drawable.image50025, R.drawable.image50026, R.drawable.image50027,
            R.drawable.image50028, R.drawable.image50029, R.drawable.image50031,
            R.drawable.image50032, R.drawable.image50033, R.drawable.image50034,
            R.drawable.image50035, R.drawable.image50036, R.drawable.image50037,
            R.drawable.image50038, R.drawable.image50039, R.drawable.image50040,
            R.drawable.image50041,
            R.drawable.bigim41, R.drawable.bigim42,
            R.drawable.bigim43,
            R.drawable.bigim44, R.drawable.bigim45,
            R.drawable.bigim46, R.drawable.lst_1,
            R.drawable.lst_2, R.drawable.lst_3,
            R.drawable.lst_4, R.drawable.lst_5,
            R.drawable.lst_6, R.drawable.lst_7,
            R.drawable.lst_8, R.drawable.lst_9,
            R.drawable.lst_10, R.drawable.first_3};

    /**
     * init appends to this list without clearing it; onCreate calls init at most once per
     * instance, so the list holds each image once.
     */
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slidermainactivity);

        // Initialisation comes before getRewardedVideoAdInstance so that the ad instance is
        // requested after the SDK has been set up.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000/0000000003");

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Because onRewardedVideoAdLoaded calls show(), every loadAd call made by the adapter ends
        // in a visible ad whenever the load succeeds.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                try {
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

        // retrieve the stored data from previous activity
        Intent i = getIntent();
        try {
            // With no extras at all, getExtras() returns null, the call throws, and position
            // becomes -1. With extras present but no "id" key, getInt returns 0, so the pager
            // opens on the first page.
            position = i.getExtras().getInt("id");
        } catch (Exception e) {
            position = -1;
        }
        // A negative position skips init, so no adapter is set and the pager stays empty.
        if (position >= 0) {
            init(position);
        }

        //Store the value of current image id selected in shared preferences
        SharedPreferences pref = getSharedPreferences("myPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Written even when it is -1, so the stored value also records a launch that had no
        // position.
        editor.putInt("position", position);
        editor.apply();


    }


    @Override
    protected void onResume() {
        // Forwarded before super so the rewarded ad follows the activity's lifecycle; onPause and
        // onDestroy do the same.
        mRewardedVideoAd.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause();
        super.onPause();
    }

    private void init(int position) {

        for (int i = 0; i < mThumbIds.length; i++)
            ImagesArray.add(mThumbIds[i]);

        mPager = findViewById(R.id.pager);
        // The activity itself is passed as the Context because the adapter casts it to Activity to
        // request permissions.
        mPager.setAdapter(new SlidingImage_Adapter(WallpaperFullImageActivity.this, ImagesArray, position, mRewardedVideoAd));
        mPager.setCurrentItem(position);
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity first. The interstitial is then created with
        // this finishing activity as its context and is shown only if it loads.
        super.onBackPressed();
        adfullscreen();

    }

    /**
     * Same flow as SlidingImage_Adapter.adfullscreen: a new interstitial for each call, shown from
     * onAdLoaded.
     */
    public void adfullscreen() {

        mInterstitialAd = new InterstitialAd(this);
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

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    protected boolean shouldAskPermissions() {
        // Runtime permission prompts apply from API 23 (M) onward; on older versions this returns
        // false.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected void askPermissions() {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Uses request code 200, unlike the adapter's 1, so a permission result handler can tell
        // the two requests apart.
        int requestCode = 200;
        requestPermissions(permissions, requestCode);
    }
    public void download(View view) {
    }
}
