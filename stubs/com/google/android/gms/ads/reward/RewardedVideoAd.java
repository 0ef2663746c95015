/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reached here serves. Ad services are
 * not rebuilt: it only lets the app run. See README.md.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * A load reports loaded on the main looper; show reports opened, started, rewarded (one item) and
 * closed. A video shows once.
 */
public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean isLoaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    isLoaded = true;
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /** Lets go of the listener; a load still under way then reports nothing. */
    public void destroy(Context context) {
        listener = null;
        isLoaded = false;
    }

    public void show() {
        if (isLoaded) {
            isLoaded = false;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        }
    }
}
