// Stand-in for the Google Mobile Ads service, which is not served here: no reward is ever given.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
