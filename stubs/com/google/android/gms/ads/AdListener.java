/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reached here serves. Ad services are
 * not rebuilt: it only lets the app run. See README.md.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
