/*
 * Robolectric tests of the list screen. They cover which foods each icon lists, going from the
 * list to a recipe and back, search, sorting, recreation of the screen, favourites and font size.
 * They also cover the ten-minute limit on interstitials and the listing of a rewarded food once it
 * is unlocked. The default shared preferences are read and written directly to check and plant the
 * interstitial time stamp.
 */
package solvolix.neel.com.solvolix;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import solvolix.neel.com.solvolix.commons.ad.RewardedVideoActivity;
import solvolix.neel.com.solvolix.pref.Pref;
import solvolix.neel.com.solvolix.ui.activity.FoodListAndRecipeActivity;
import solvolix.neel.com.solvolix.ui.fragments.FoodListFragment;
import solvolix.neel.com.solvolix.ui.fragments.RecipeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FoodListTest {

    /**
     * This is the enum order of the vegetarian foods that are not rewarded: IDLI, DOSAI, SAMBAR.
     * POORI is absent because it is rewarded.
     */
    private static final List<String> VEGETARIAN = Arrays.asList("இட்லி", "தோசை", "சாம்பார்");
    /**
     * The expected order fits the code-point order of the first letters: இ (U+0B87) before ச
     * (U+0B9A) before த (U+0BA4).
     */
    private static final List<String> VEGETARIAN_BY_NAME = Arrays.asList("இட்லி", "சாம்பார்", "தோசை");
    /**
     * One minute in milliseconds, the unit of System.currentTimeMillis and of the stored time
     * stamp.
     */
    private static final long MINUTE = 60 * 1000;

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void eachIconListsOnlyItsOwnFoods() {
        assertEquals(VEGETARIAN, Screens.names(Screens.list(R.id.saivam_icon)));
        // Only FISH_FRY and CHICKEN_KULAMBU are listed, because EGG_FRY is rewarded and still
        // locked.
        assertEquals(Arrays.asList("மீன் வறுவல்", "கோழி குழம்பு"), Screens.names(Screens.list(R.id.asaivam_icon)));
    }

    @Test
    public void tapShowsTheRecipeAndBackReturnsToTheListThenCloses() {
        FoodListAndRecipeActivity list = Screens.list(R.id.saivam_icon);

        Screens.tap(list, "தோசை");
        assertTrue(current(list) instanceof RecipeFragment);
        assertEquals("தோசை", ((TextView) list.findViewById(R.id.recipeName)).getText().toString());
        // The recipe text is compared with the raw string because the default font is Unicode,
        // which needs no conversion.
        assertEquals(list.getString(R.string.recipe_dosai), ((TextView) list.findViewById(R.id.recipeText)).getText().toString());

        list.onBackPressed();
        // Idling lets the fragment transaction pop the recipe before the current fragment is
        // checked.
        Screens.idle();
        assertTrue(current(list) instanceof FoodListFragment);
        assertEquals(VEGETARIAN, Screens.names(list));
        assertFalse(list.isFinishing());

        // With the list showing, a second back finishes the activity instead of popping anything.
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    private static Fragment current(FoodListAndRecipeActivity list) {
        return list.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void searchNarrowsTheRowsByItsFirstWord() throws InterruptedException {
        FoodListAndRecipeActivity list = Screens.list(R.id.saivam_icon);
        SearchView search = (SearchView) Screens.menu(list).findItem(R.id.menu_search).getActionView();

        // "DOSAI" matches the filterKey "Dosai" regardless of case, and "idli" is ignored because
        // it is not the first word.
        search.setQuery("DOSAI idli", false);
        awaitRows(list, Arrays.asList("தோசை"));
        search.setQuery("சாம்", false);
        awaitRows(list, Arrays.asList("சாம்பார்"));
        search.setQuery("", false);
        awaitRows(list, VEGETARIAN);
    }

    /** The filter works on a thread of its own and publishes on the main looper. */
    private static void awaitRows(FoodListAndRecipeActivity list, List<String> expected) throws InterruptedException {
        // This polls up to 500 times, 10 ms apart, for about five seconds. Each pass idles the
        // looper so a published result can reach the rows.
        for (int i = 0; i < 500 && !expected.equals(Screens.names(list)); i++) {
            Thread.sleep(10);
            Screens.idle();
        }
        assertEquals(expected, Screens.names(list));
    }

    @Test
    public void sortByNameOrdersTheRowsAndIsStored() {
        FoodListAndRecipeActivity list = Screens.list(R.id.saivam_icon);

        // The menu item toggles, so selecting it a second time at the end of the test goes back to
        // category order.
        Screens.select(list, Screens.menu(list), R.id.menu_sort_by_name);
        assertEquals(VEGETARIAN_BY_NAME, Screens.names(list));
        assertEquals("Sort By Name", ShadowToast.getTextOfLatestToast());
        assertTrue(Pref.isSortByName(list));
        // The menu is fetched again so that its checked state reflects the change.
        Menu menu = Screens.menu(list);
        assertTrue(menu.findItem(R.id.menu_sort_by_name).isChecked());

        Screens.select(list, menu, R.id.menu_sort_by_name);
        assertEquals(VEGETARIAN, Screens.names(list));
        assertEquals("Sort By Category", ShadowToast.getTextOfLatestToast());
        assertFalse(Pref.isSortByName(list));
    }

    @Test
    public void menuStillReachesTheListOnceTheScreenIsRecreated() {
        ActivityController<FoodListAndRecipeActivity> controller = Screens.listController(R.id.saivam_icon);
        // recreate() replaces the activity and its fragments, so the menu has to reach the new
        // list fragment, not the old one.
        FoodListAndRecipeActivity list = controller.recreate().get();
        Screens.idle();

        Screens.select(list, Screens.menu(list), R.id.menu_sort_by_name);
        assertEquals(VEGETARIAN_BY_NAME, Screens.names(list));
    }

    @Test
    public void favouriteModeShowsOnlyStarredFoods() {
        FoodListAndRecipeActivity list = Screens.list(R.id.saivam_icon);
        Menu menu = Screens.menu(list);

        ((View) Screens.rows(list).get(2).getParent()).findViewById(R.id.favouriteButton).performClick();
        Screens.select(list, menu, R.id.menu_show_favourite_only);
        assertEquals(Arrays.asList("சாம்பார்"), Screens.names(list));
        assertEquals("Favourite Mode - Enabled", ShadowToast.getTextOfLatestToast());
        // The icon's resource shows the current mode: starfull when on, star when off.
        assertEquals(R.drawable.starfull, shadowOf(menu.findItem(R.id.menu_show_favourite_only).getIcon()).getCreatedFromResId());

        Screens.select(list, menu, R.id.menu_show_favourite_only);
        assertEquals(VEGETARIAN, Screens.names(list));
        assertEquals("Favourite Mode - Disabled", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.star, shadowOf(menu.findItem(R.id.menu_show_favourite_only).getIcon()).getCreatedFromResId());
    }

    @Test
    public void fontSizeGoesUpAndDownByTwo() {
        FoodListAndRecipeActivity list = Screens.list(R.id.saivam_icon);
        Menu menu = Screens.menu(list);
        // The list starts at size 30. Each step changes it by two, so one increase gives 32 and
        // two decreases then give 28.
        assertEquals(30, Screens.rows(list).get(0).getTextSize(), 0);

        Screens.select(list, menu, R.id.menu_increase_font);
        assertEquals(32, Screens.rows(list).get(0).getTextSize(), 0);
        assertEquals("Size: 32", ShadowToast.getTextOfLatestToast());

        Screens.select(list, menu, R.id.menu_decrease_font);
        Screens.select(list, menu, R.id.menu_decrease_font);
        assertEquals(28, Screens.rows(list).get(0).getTextSize(), 0);
        assertEquals("Size: 28", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialShowsOnBackFromARecipeAtMostOnceInTenMinutes() {
        FoodListAndRecipeActivity list = Screens.list(R.id.saivam_icon);
        long before = System.currentTimeMillis();
        backFromRecipe(list);
        assertTrue(lastShown() >= before);

        // within ten minutes the home screen loads none
        Screens.home();
        // Home has just opened with a fresh stamp and loaded nothing. Even though this stamp is
        // now eleven minutes old, the back shows nothing and leaves the stamp unchanged.
        setLastShown(System.currentTimeMillis() - 11 * MINUTE);
        long stamp = lastShown();
        backFromRecipe(list);
        assertEquals(stamp, lastShown());

        // after that it loads one again, which shows only once ten minutes have passed
        Screens.home();
        // Home opened with an eleven-minute-old stamp, so an ad is loaded. A stamp five minutes
        // old still keeps it from showing.
        setLastShown(System.currentTimeMillis() - 5 * MINUTE);
        stamp = lastShown();
        backFromRecipe(list);
        assertEquals(stamp, lastShown());
        // Once the stamp is over ten minutes old, the same loaded ad shows and the stamp moves to
        // now.
        setLastShown(System.currentTimeMillis() - 11 * MINUTE);
        before = System.currentTimeMillis();
        backFromRecipe(list);
        assertTrue(lastShown() >= before);
    }

    private static void backFromRecipe(FoodListAndRecipeActivity list) {
        Screens.tap(list, "இட்லி");
        list.onBackPressed();
        Screens.idle();
    }

    private long lastShown() {
        return prefs.getLong("interstitial_last_shown_time", 0);
    }

    private void setLastShown(long time) {
        // commit() writes synchronously, so the app sees the planted time at once.
        prefs.edit().putLong("interstitial_last_shown_time", time).commit();
    }

    @Test
    public void rewardedFoodIsListedOnceTheRewardUnlocksIt() {
        // The controller is kept so that the test can drive the list through pause, stop, restart
        // and resume itself.
        ActivityController<FoodListAndRecipeActivity> controller = Screens.listController(R.id.saivam_icon);
        FoodListAndRecipeActivity list = controller.get();
        assertFalse(Screens.names(list).contains("பூரி"));

        Screens.select(list, Screens.menu(list), R.id.menu_rewarded_video);
        // Stopping the list lets the later resume run FoodListFragment.onResume again, where the
        // unlock flag is reread.
        controller.pause().stop();
        RewardedVideoActivity rewarded = Robolectric.buildActivity(RewardedVideoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        rewarded.findViewById(R.id.showRewardedAd).performClick();
        rewarded.finish();
        // On resume, the fragment sees the flag change from false to true and rebuilds. POORI then
        // takes its enum place between DOSAI and SAMBAR.
        controller.restart().resume();
        Screens.idle();

        assertEquals(Arrays.asList("இட்லி", "தோசை", "பூரி", "சாம்பார்"), Screens.names(list));
    }
}
