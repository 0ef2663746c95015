/*
 * Robolectric tests of the three ad paths. The first is the rewarded video reached from the list
 * menu, and the preference it sets. The second is the interstitial screen's cycle of loading and
 * showing, including a retry after a failed load. The third is the banner placed in the list
 * screen. Pending ad work is queued on the main looper. Screens.idle runs the tasks that are due,
 * and some steps run single tasks or advance the clock so that states in between can be checked.
 */
package solvolix.neel.com.solvolix;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import solvolix.neel.com.solvolix.commons.ad.InterstitialActivity;
import solvolix.neel.com.solvolix.commons.ad.RewardedVideoActivity;
import solvolix.neel.com.solvolix.ui.activity.FoodListAndRecipeActivity;
import solvolix.neel.com.solvolix.ui.activity.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void rewardedVideoUnlocksRecipesOnceLoaded() {
        FoodListAndRecipeActivity list = Screens.list(R.id.saivam_icon);
        // This menu item starts RewardedVideoActivity. The intent is taken from the shadow's
        // record of started activities rather than launched for real.
        Screens.select(list, Screens.menu(list), R.id.menu_rewarded_video);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Only create() runs, and the looper has not run yet, so the video is still loading when
        // the first click happens.
        RewardedVideoActivity rewarded = Robolectric.buildActivity(RewardedVideoActivity.class, intent).create().get();
        Button show = (Button) rewarded.findViewById(R.id.showRewardedAd);

        // before the video has loaded the button does nothing
        show.performClick();
        assertFalse(isUnlocked(rewarded));

        // Running the queued main looper tasks completes the video load, so the next click can
        // show it.
        Screens.idle();
        show.performClick();

        assertTrue(isUnlocked(rewarded));
        assertTrue(hasShown("Congratulations! New recipes unlocked!"));
    }

    private static boolean isUnlocked(RewardedVideoActivity activity) {
        // This is the same key and default that FoodListFragment.onResume reads to decide whether
        // to list rewarded foods.
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("UNLOCK_REWARDED_RECIPE", false);
    }

    private static boolean hasShown(String message) {
        // Every dialog shown so far is searched, not just the latest. A dialog without a standard
        // message view gives null and is skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = (TextView) dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void interstitialScreenShowsTheFirstAdItselfThenTheLatestOnTheButton() {
        HomeActivity home = Screens.home();
        InterstitialActivity screen = Robolectric.buildActivity(InterstitialActivity.class,
                new Intent(home, InterstitialActivity.class)).create().get();
        Button next = (Button) screen.findViewById(R.id.showNextInterstitial);
        // The label reads adLoading before any looper task has run.
        assertEquals(screen.getString(R.string.adLoading), next.getText().toString());

        // the first ad loads and shows by itself; as it opens the next one starts loading
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(screen.getString(R.string.adLoading), next.getText().toString());
        assertFalse(next.isEnabled());

        Screens.idle();
        // After idling, the second ad has loaded and the button offers it.
        assertEquals(screen.getString(R.string.adNext), next.getText().toString());
        next.performClick();
        // The click shows the loaded ad and immediately starts loading another, so the label goes
        // back to loading until the looper idles again.
        assertEquals(screen.getString(R.string.adLoading), next.getText().toString());
        Screens.idle();
        assertTrue(next.isEnabled());
    }

    @Test
    public void interstitialScreenRetriesAFailedLoadASecondLaterWithoutHoldingTheScreen() {
        HomeActivity home = Screens.home();
        ConnectivityManager connectivity = (ConnectivityManager) home.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo network = connectivity.getActiveNetworkInfo();
        final ShadowConnectivityManager shadowConnectivity = shadowOf(connectivity);
        // With no active network, the screen's first load attempt fails.
        shadowConnectivity.setActiveNetworkInfo(null);
        InterstitialActivity screen = Robolectric.buildActivity(InterstitialActivity.class,
                new Intent(home, InterstitialActivity.class)).create().get();
        Button next = (Button) screen.findViewById(R.id.showNextInterstitial);

        // the load fails with no network, which comes back right after; the retry waits its second
        new Handler(Looper.getMainLooper()).post(() -> shadowConnectivity.setActiveNetworkInfo(network));
        Screens.idle();
        // Idle runs only tasks that are due now. The retry is a second away, so the button still
        // shows the loading label.
        assertEquals(screen.getString(R.string.adLoading), next.getText().toString());

        // Advancing the main looper's clock by one second runs the delayed retry, which now has a
        // network and loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(screen.getString(R.string.adNext), next.getText().toString());
    }

    @Test
    public void listScreenPutsTheBannerIntoAdLayout() {
        FoodListAndRecipeActivity list = Screens.list(R.id.asaivam_icon);

        // The banner must be the first child of adLayout; otherwise the cast to AdView fails.
        AdView banner = (AdView) ((ViewGroup) list.findViewById(R.id.adLayout)).getChildAt(0);

        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }
}
