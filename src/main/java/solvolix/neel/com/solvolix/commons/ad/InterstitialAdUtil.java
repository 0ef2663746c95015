/*
 * Holds one process-wide interstitial ad that is loaded and later shown, with a ten-minute rate
 * limit. load replaces the held ad, and show displays it only if it has finished loading. Both run
 * the time check by default, and callers can pass false to bypass it. The listener writes the
 * timestamp when an ad opens, and canAdShown reads it, so the gap is measured from the last
 * opening.
 */
package solvolix.neel.com.solvolix.commons.ad;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import solvolix.neel.com.solvolix.commons.pref.PreferenceUtil;

public class InterstitialAdUtil {

    private static final InterstitialAdUtil thisInstance = new InterstitialAdUtil();

    private InterstitialAd interstitialAd;

    public static InterstitialAdUtil getInstance() {
        return thisInstance;
    }

    private InterstitialAdUtil() {
    }

    public void load(Context context) {
        load(context, true);
    }

    /**
     * If the time check throws, the method returns without loading, just as when the gap has not
     * yet passed.
     */
    public void load(Context context, boolean checkLastShown) {
        if (checkLastShown) {
            try {
                if (!canAdShown()) {
                    return;
                }
            } catch (Throwable e) {
                return;
            }
        }
        // Replaces any earlier ad, including one that has loaded but has not been shown.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AdUtil.INTERSTITIAL_AD_UNIT_ID);
        interstitialAd.setAdListener(new AdListener(interstitialAd));
        interstitialAd.loadAd(AdUtil.getAdRequest());
    }

    public void show(Context context) {
        show(context, true);
    }

    public void show(Context context, boolean checkLastShown) {
        if (checkLastShown) {
            try {
                if (!canAdShown()) {
                    return;
                }
            } catch (Throwable e) {
                return;
            }
        }
        // A no-op when load never ran, was skipped by the time check, or has not finished.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    // True once more than ten minutes have passed since an interstitial was last opened
    private boolean canAdShown() {
        long lastShownTime = PreferenceUtil.get(null, "interstitial_last_shown_time", 0L);
        // The limit is 10 * 60 * 1000 = 600000 ms. With no stored time the default is 0, so the
        // first check passes.
        long minuteGap = 10;
        return System.currentTimeMillis() - lastShownTime > minuteGap * 60 * 1000;
    }

    /**
     * The inner class reuses the SDK's name, so its superclass is written fully qualified.
     */
    private final class AdListener extends com.google.android.gms.ads.AdListener {
        private InterstitialAd interstitialAdThis;

        public AdListener(InterstitialAd interstitialAdThis) {
            this.interstitialAdThis = interstitialAdThis;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            // Recorded at opening rather than closing, so an ad that stays on screen still starts
            // the gap.
            PreferenceUtil.put(null, "interstitial_last_shown_time", System.currentTimeMillis());
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
        }

        /**
         * Maps the four standard request error codes to text; any other code yields an empty
         * string.
         */
        private String getErrorReason(int errorCode) {
            String errorReason = "";
            switch (errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    errorReason = "Internal error";
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    errorReason = "Invalid request";
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    errorReason = "Network Error";
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    errorReason = "No fill";
                    break;
            }
            return errorReason;
        }
    }
}
