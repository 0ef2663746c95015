/*
 * Checks the list screen's About, Rate, Share and Feedback menu items under Robolectric, and that
 * MenuHandler on the home screen reaches the same actions. Each list test opens the list screen
 * with Screens.list and the saivam icon, builds its options menu with Screens.menu and fires an
 * item with Screens.select. Screens.select also runs the main looper, so any posted work has
 * finished before the test looks at the latest dialog or the next started activity. Shared assert
 * helpers check the About dialog text, the mail and share chooser intents, and the nextLaunch
 * preference that the rate dialog writes.
 */
package solvolix.neel.com.solvolix;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import solvolix.neel.com.solvolix.commons.ui.dialog.AppRater;
import solvolix.neel.com.solvolix.ui.activity.FoodListAndRecipeActivity;
import solvolix.neel.com.solvolix.ui.activity.HomeActivity;
import solvolix.neel.com.solvolix.ui.menu.MenuHandler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * About, Rate, Share and Feedback: from the list screen's menu and through MenuHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class ListMenuTest {

    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000. It is a long so that days * DAY
     * is computed in long; 50 days is 4,320,000,000 ms, which is past the int maximum.
     */
    private static final long DAY = 86400000L;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Default shared preferences of the test application. assertDaysOn reads nextLaunch from here,
     * so the rate dialog has to write to this same default store for the check to see it.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void aboutShowsVersionContactAndLegalText() {
        FoodListAndRecipeActivity list = Screens.list(R.id.saivam_icon);

        Screens.select(list, Screens.menu(list), R.id.menu_about_app);

        assertAbout(ShadowDialog.getLatestDialog());
    }

    private static void assertAbout(Dialog dialog) {
        assertEquals("About Recipes", shadowOf(dialog).getTitle().toString());
        // The title is matched exactly, but the info and legal texts only by substring and prefix,
        // so wording around the version and contact address can change without failing.
        String info = ((TextView) dialog.findViewById(R.id.info_text)).getText().toString();
        assertTrue(info, info.contains("Version: 4.0") && info.contains("support@mail.example"));
        assertTrue(((TextView) dialog.findViewById(R.id.legal_text)).getText().toString().startsWith("Recipes is provided as is"));
    }

    @Test
    public void rateButtonsOpenTheStoreOrMailAndPutTheNextPromptOff() {
        FoodListAndRecipeActivity list = Screens.list(R.id.saivam_icon);
        Menu menu = Screens.menu(list);
        // With checkActivities on, Robolectric's startActivity throws for any intent that no
        // registered ResolveInfo answers. Only the web store intent is registered at this point,
        // so the app's market attempt cannot start.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=solvolix.neel.com.solvolix"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());

        // like: nothing handles market://, so the store's web page opens
        Screens.select(list, menu, R.id.menu_rate_this_app);
        // Taking the time before the click brackets the app's own clock reading, so assertDaysOn
        // accepts any nextLaunch computed between here and the check.
        long before = System.currentTimeMillis();
        ShadowDialog.getLatestDialog().findViewById(R.id.likeButton).performClick();
        assertEquals(web.getData(), shadowOf(list).getNextStartedActivity().getData());
        // Liking puts the next prompt off by 50 days, so nextLaunch must lie between before +
        // 4,320,000,000 ms and now + 4,320,000,000 ms.
        assertDaysOn(50, before);

        // like, where the store app handles market://
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=solvolix.neel.com.solvolix"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        Screens.select(list, menu, R.id.menu_rate_this_app);
        ShadowDialog.getLatestDialog().findViewById(R.id.likeButton).performClick();
        assertEquals(market.getData(), shadowOf(list).getNextStartedActivity().getData());

        // Activity checks are turned off so the improve button's mail chooser can start without
        // any registered handler.
        shadowOf(app).checkActivities(false);
        Screens.select(list, menu, R.id.menu_rate_this_app);
        ShadowDialog.getLatestDialog().findViewById(R.id.improveButton).performClick();
        assertMail(shadowOf(list).getNextStartedActivity(), "Recipes needs Improvement! (v4.0)");

        Screens.select(list, menu, R.id.menu_rate_this_app);
        // The dialog is kept in a variable so that its showing state can still be checked after
        // the click.
        Dialog remind = ShadowDialog.getLatestDialog();
        before = System.currentTimeMillis();
        // Remind later defers the prompt by 10 days and dismisses the dialog.
        remind.findViewById(R.id.remindButton).performClick();
        assertDaysOn(10, before);
        assertFalse(remind.isShowing());
    }

    /**
     * An absent nextLaunch reads as 0, which fails the lower bound. For example, days = 10 allows
     * from before + 864,000,000 ms to now + 864,000,000 ms.
     */
    private void assertDaysOn(int days, long before) {
        long next = prefs.getLong("nextLaunch", 0);
        assertTrue(next >= before + days * DAY && next <= System.currentTimeMillis() + days * DAY);
    }

    @Test
    public void shareOffersTheStoreUrl() {
        FoodListAndRecipeActivity list = Screens.list(R.id.saivam_icon);

        Screens.select(list, Screens.menu(list), R.id.menu_share_this_app);

        assertShare(shadowOf(list).getNextStartedActivity());
    }

    private static void assertShare(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent under EXTRA_INTENT. The check unwraps it and
        // looks only for the store page address inside the shared text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=solvolix.neel.com.solvolix"));
    }

    @Test
    public void feedbackMailsTheSupportAddress() {
        FoodListAndRecipeActivity list = Screens.list(R.id.saivam_icon);

        Screens.select(list, Screens.menu(list), R.id.menu_feedback);

        assertMail(shadowOf(list).getNextStartedActivity(), "Recipes - Feedback/Suggestion! (v4.0)");
    }

    private static void assertMail(Intent chooser, String subject) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The recipient list must be exactly one address in a String array, and the subject must
        // carry the app version, here 4.0.
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void menuHandlerRunsTheMatchingAction() {
        HomeActivity home = Screens.home();
        // MenuHandler is driven from the home screen with its own menu ids, such as menu_About.
        // This checks that this second route reaches the same About, mail, rate and share results.
        MenuHandler handler = new MenuHandler(home);

        handler.onClickMenu(R.id.menu_About);
        assertAbout(ShadowDialog.getLatestDialog());

        handler.onClickMenu(R.id.menu_Feedback);
        assertMail(shadowOf(home).getNextStartedActivity(), "Recipes - Feedback/Suggestion! (v4.0)");

        handler.onClickMenu(R.id.menu_RateApp);
        // Rate is checked only by the dialog's type, AppRater, because its buttons are covered in
        // the rate test.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppRater);

        // getNextStartedActivity removes the intent it returns, so the chooser read here comes
        // from this share call; the feedback chooser was already taken above.
        handler.onClickMenu(R.id.menu_ShareApp);
        assertShare(shadowOf(home).getNextStartedActivity());
    }
}
