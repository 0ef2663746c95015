/*
 * Shows a chain of interstitial ads on one screen. Each load builds a fresh ad with its own
 * listener. The first ad to load is shown at once, and later ones wait behind a button that shows
 * the most recently loaded ad. Opening an ad starts loading the next one. isActive is true between
 * onStart and onStop and gates every load, including the delayed retries after a failed load.
 */
package solvolix.neel.com.solvolix.commons.ad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import solvolix.neel.com.solvolix.R;

@SuppressWarnings("unused")
public class InterstitialActivity extends Activity {

    /**
     * isActive starts true so that the load in onCreate runs before onStart; isAutoLoadAd stays
     * true only until the first ad has loaded and been shown.
     */
    private boolean isActive, isAutoLoadAd;

    private Button showNextButton;
    private InterstitialAd interstitialAdCurrent;

    public InterstitialActivity() {
        this.isActive = true;
        this.isAutoLoadAd = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.lyt_ad_interstitial);
            showNextButton = (Button)findViewById(R.id.showNextInterstitial);
            showNextButton.setEnabled(false);
            loadInterstitial();
        } catch (Throwable e) {
            //pass
        }
    }

    /**
     * Uses a new InterstitialAd per call, so the ad held in interstitialAdCurrent stays showable
     * while the next one loads. The button is disabled with loading text until that ad's
     * onAdLoaded fires.
     */
    private void loadInterstitial() {
        try {
            if (isActive) {
                showNextButton.setText(getString(R.string.adLoading));
                showNextButton.setEnabled(false);
                InterstitialAd interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(AdUtil.INTERSTITIAL_AD_UNIT_ID);
                interstitialAd.setAdListener(new NextAdListener(interstitialAd));
                interstitialAd.loadAd(AdUtil.getAdRequest());
            }
        } catch (Throwable e) {
            //pass
        }
    }

    /**
     * Does nothing when no ad has loaded yet or when the current ad no longer reports itself as
     * loaded.
     */
    public void showNextInterstitial(View view) {
        try {
            if (interstitialAdCurrent != null) {
                if (interstitialAdCurrent.isLoaded()) {
                    interstitialAdCurrent.show();
                }
            }
        } catch (Throwable e) {
            //pass
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because loadInterstitial checks this flag, retries already posted do nothing once the
        // activity has stopped.
        this.isActive = false;
    }

    /**
     * Holds the one ad it was attached to, so callbacks act on that ad rather than on whichever ad
     * is current.
     */
    private final class NextAdListener extends AdListener {
        private InterstitialAd interstitialAdThis;

        public NextAdListener(InterstitialAd interstitialAdThis) {
            this.interstitialAdThis = interstitialAdThis;
        }

        @Override
        public void onAdLoaded() {
            try {
                super.onAdLoaded();
                showNextButton.setText(getString(R.string.adNext));
                showNextButton.setEnabled(true);
                // Only the first ad of the screen is shown without a button press.
                if (isAutoLoadAd) {
                    interstitialAdThis.show();
                    isAutoLoadAd = false;
                }
                // Assigned on every load, so the button always refers to the newest loaded ad.
                interstitialAdCurrent = interstitialAdThis;
            } catch (Throwable e) {
                //pass
            }
        }

        @Override
        public void onAdOpened() {
            try {
                super.onAdOpened();
                // Preloads the next ad as soon as this one opens, so the button can be enabled
                // again after it closes.
                loadInterstitial();
            } catch (Throwable e) {
                //pass
            }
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
            try {
                super.onAdFailedToLoad(errorCode);
                // Retries one second later through the main looper, which stays free meanwhile.
                // Retries repeat without limit while the activity is active.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadInterstitial();
                    }
                }, 1000);
            } catch (Throwable e) {
                //pass
            }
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
