/*
 * Runs a rewarded-video screen. It loads a video behind a progress dialog, plays it on a button
 * press once loaded, and stores an unlock flag and shows a message when the user earns the reward.
 * Closing a video starts loading the next one, so the button keeps working. The SDK's rewarded
 * instance is bound in onCreate and released in onDestroy.
 */
package solvolix.neel.com.solvolix.commons.ad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import solvolix.neel.com.solvolix.R;
import solvolix.neel.com.solvolix.commons.pref.PreferenceUtil;
import solvolix.neel.com.solvolix.commons.util.DialogUtil;

@SuppressWarnings("unused")
public class RewardedVideoActivity extends Activity {
    
    private ProgressDialog progressDialog;
    private RewardedVideoAd mAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.lyt_ad_rewardedvideo);
            loadRewardedAd();
        } catch (Throwable e) {
            //pass
        }
    }

    private void loadRewardedAd() {
        // Fetches the SDK's rewarded instance for this activity and attaches this screen's
        // listener, which receives every callback.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Only a successful load hides the dialog here, because the failure callback is
                // empty.
                DialogUtil.hideProgress(progressDialog);
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Reloads after each close, and each reload opens a new progress dialog.
                loadAd();
            }

            @Override
            public void onRewarded(RewardItem item) {
                // Sets the flag to true on each reward and nothing in this class clears it.
                PreferenceUtil.put(RewardedVideoActivity.this, "UNLOCK_REWARDED_RECIPE", true);
                DialogUtil.info(RewardedVideoActivity.this, "Congratulations! New recipes unlocked!");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }
        });

        loadAd();

        Button showButton = (Button)findViewById(R.id.showRewardedAd);
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a video has loaded, a press does nothing.
                if (mAd.isLoaded()) {
                    mAd.show();
                }
            }
        });

    }

    private void loadAd() {
        // Each call opens a new dialog and overwrites the stored reference, which the load
        // callback later hides.
        progressDialog = DialogUtil.showProgress(this, 30000);
        mAd.loadAd(AdUtil.REWARDED_AD_UNIT_ID, AdUtil.getAdRequest());
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that failed before the ad was assigned, since that
        // failure is swallowed.
        if (mAd != null) {
            mAd.destroy(this);
        }
        super.onDestroy();
    }
}
