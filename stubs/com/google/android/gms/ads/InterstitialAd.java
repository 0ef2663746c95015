/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reached here serves. Ad services are
 * not rebuilt: it only lets the app run. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * A load reports loaded to the listener on the main looper, or a network error while there is no
 * network; show reports opened, then closed. An ad shows once.
 */
public class InterstitialAd {

    private final Context context;
    private AdListener adListener = new AdListener() {
    };
    private boolean isLoaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                } else {
                    isLoaded = true;
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void show() {
        if (isLoaded) {
            isLoaded = false;
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
