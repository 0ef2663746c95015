/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reached here serves. Ad services are
 * not rebuilt: it only lets the app run. See README.md.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
