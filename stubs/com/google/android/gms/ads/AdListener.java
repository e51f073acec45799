// Stand-in for the Google Mobile Ads service, which is not served here: the listener of an ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
