/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reached here serves. Ad services are
 * not rebuilt: it only lets the app run. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
