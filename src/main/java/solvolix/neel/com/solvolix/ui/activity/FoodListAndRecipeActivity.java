/*
 * Hosts the food list and the recipe view in one container. onCreate adds a FoodListFragment
 * carrying the launching intent's extras, and onFoodSelected swaps in a RecipeFragment on the back
 * stack. Menu actions for search, sort, favourite mode, font face and font size save their choice
 * through Pref or PreferenceUtil under getScreen's key, then forward to foodListFragment. The ad
 * in adUtil is built in onStart and follows resume, pause and destroy. Back presses go first to
 * visible fragments, then pop the back stack.
 */
package solvolix.neel.com.solvolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.util.List;

import solvolix.neel.com.solvolix.R;
import solvolix.neel.com.solvolix.commons.ad.AdUtil;
import solvolix.neel.com.solvolix.commons.ad.InterstitialActivity;
import solvolix.neel.com.solvolix.commons.ad.RewardedVideoActivity;
import solvolix.neel.com.solvolix.commons.config.Configuration;
import solvolix.neel.com.solvolix.commons.config.Font;
import solvolix.neel.com.solvolix.commons.pref.PreferenceUtil;
import solvolix.neel.com.solvolix.commons.ui.FragmentUtil;
import solvolix.neel.com.solvolix.commons.ui.dialog.AboutDialog;
import solvolix.neel.com.solvolix.commons.ui.dialog.AppRater;
import solvolix.neel.com.solvolix.commons.util.AppUtil;
import solvolix.neel.com.solvolix.commons.util.DialogUtil;
import solvolix.neel.com.solvolix.commons.util.TextUtil;
import solvolix.neel.com.solvolix.commons.util.Util;
import solvolix.neel.com.solvolix.pref.Pref;
import solvolix.neel.com.solvolix.ui.fragments.FoodListFragment;
import solvolix.neel.com.solvolix.ui.fragments.RecipeFragment;
import solvolix.neel.com.solvolix.ui.listener.OnBackPressedListener;
import solvolix.neel.com.solvolix.util.Const;

public class FoodListAndRecipeActivity extends AppCompatActivity implements FoodListFragment.OnFoodSelectedListener {

    /**
     * Built once in onStart; the lifecycle methods null-check it because the activity can pause or
     * be destroyed before onStart has ever run.
     */
    protected AdUtil adUtil;
    /**
     * Set in onCreate on a fresh launch, or by onAttachFragment after recreation; every forwarding
     * method checks it for null.
     */
    private FoodListFragment foodListFragment;
    private RecipeFragment recipeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lyt_act_food_list_and_recipe);

        MobileAds.initialize(getApplicationContext(), AdUtil.getAdAppId(this));
        // After recreation the fragment manager restores the list itself, and adding another here
        // would stack a second list in the container.
        if (savedInstanceState == null) {
            // Force the overflow menu to show even on devices with a hardware menu key
            try {
                ViewConfiguration config = ViewConfiguration.get(this);
                Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
                if (menuKeyField != null) {
                    menuKeyField.setAccessible(true);
                    menuKeyField.setBoolean(config, false);
                }
            } catch (Exception e) {

            }

            foodListFragment = new FoodListFragment();
            // The extras include the "type" that HomeActivity puts on the intent, so the list
            // receives it as its arguments.
            foodListFragment.setArguments(getIntent().getExtras());

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, foodListFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Also catches the list that the fragment manager restores on recreation.
        if (fragment instanceof FoodListFragment) {
            foodListFragment = (FoodListFragment) fragment;
        }
    }

    protected void updateDisplay() {
        if (foodListFragment != null) {
            foodListFragment.updateDisplay();
        }
    }

    /**
     * Key under which font face and size are saved; getDefaultFontSize maps this key to 30.
     */
    protected String getScreen() {
        return "food_list_screen";
    }

    @Override
    public void onFoodSelected(Const.Food food, int type) {
        // A new RecipeFragment is built on every selection, with the chosen food passed in its
        // arguments under "food".
        recipeFragment = new RecipeFragment();
        Bundle args = new Bundle();
        args.putSerializable("food", food);
        recipeFragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, recipeFragment);
        // The back-stack entry lets onBackPressed pop from the recipe back to the list instead of
        // leaving the activity.
        transaction.addToBackStack(getClass().getName());
        transaction.commit();
    }

    protected SearchView.OnQueryTextListener getQueryTextListener() {
        // Both typing and submitting filter the list, so it narrows on each keystroke. The
        // fragment is looked up at call time, so one reattached after recreation still gets the
        // text.
        return new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                this.search(newText);
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                this.search(query);
                return true;
            }

            private void search(String searchText) {
                if (foodListFragment != null) {
                    foodListFragment.filter(searchText);
                }
            }
        };
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The item may be absent from the menu. Its check mark is reloaded from Pref each time the
        // menu is prepared, so it follows the saved value.
        if (menu.findItem(R.id.menu_sort_by_name) != null) {
            menu.findItem(R.id.menu_sort_by_name).setChecked(Pref.isSortByName(this));
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Any failure while wiring the search view hides the search item rather than stopping menu
        // creation.
        try {
            setupSearchView(menu);
        } catch (Throwable t) {
            menu.findItem(R.id.menu_search).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isEventProcessed = true;
        switch (item.getItemId()) {
            case R.id.menu_rewarded_video: {
                onRewardedVideo();
                break;
            }
            case R.id.menu_increase_font: {
                onIncreaseFontSize();
                break;
            }
            case R.id.menu_decrease_font: {
                onDecreaseFontSize();
                break;
            }
            case R.id.menu_change_font: {
                onChangeFont();
                break;
            }
            case R.id.menu_show_favourite_only: {
                // The check state is flipped first, because the icon, the saved value and the
                // toast all read it afterwards.
                item.setChecked(!item.isChecked());
                item.setIcon(item.isChecked() ? R.drawable.starfull : R.drawable.star);
                Pref.saveFavouriteMode(this, item.isChecked());
                onFavouriteModeChanged();
                // Returning false lets the framework also offer this item to the fragments.
                isEventProcessed = false;
                DialogUtil.toastMakeText(this, "Favourite Mode - " + (item.isChecked() ? "Enabled" : "Disabled"), Toast.LENGTH_LONG);
                break;
            }
            case R.id.menu_sort_by_name: {
                item.setChecked(!item.isChecked());
                Pref.saveSortByName(this, item.isChecked());
                onSortPrefChanged();
                DialogUtil.toastMakeText(this, "Sort By " + (item.isChecked() ? "Name" : "Category"), Toast.LENGTH_LONG);
                break;
            }
            case R.id.menu_search: {
                isEventProcessed = false;
                break;
            }
            case R.id.menu_about_app: {
                onAbout();
                break;
            }
            case R.id.menu_rate_this_app: {
                onRateApp();
                break;
            }
            case R.id.menu_share_this_app: {
                onShareApp();
                break;
            }
            case R.id.menu_feedback: {
                onFeedback();
                break;
            }
            // Unknown ids still return true, which marks them as handled.
            default: {
                break;
            }

        }
        return isEventProcessed;
    }

    protected void setupSearchView(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        // A null action view hides the item, because there would be nothing to type into.
        SearchView searchView = (SearchView) searchItem.getActionView();
        if (searchView == null) {
            searchItem.setVisible(false);
        } else {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                public boolean onQueryTextChange(String newText) {
                    // getQueryTextListener is called on each event and builds a new listener each
                    // time; an override that returns null simply leaves the event unforwarded.
                    if (getQueryTextListener() != null) {
                        getQueryTextListener().onQueryTextChange(newText);
                    }
                    return true;
                }

                public boolean onQueryTextSubmit(String query) {
                    if (getQueryTextListener() != null) {
                        getQueryTextListener().onQueryTextSubmit(query);
                    }
                    return true;
                }
            });
        }
    }

    protected void onSortPrefChanged() {
        if (foodListFragment != null) {
            foodListFragment.onSortPrefChanged();
        }
    }

    protected void onFavouriteModeChanged() {
        if (foodListFragment != null) {
            foodListFragment.onFavouriteModeChanged();
        }
    }

    private void onRewardedVideo() {
        startActivity(new Intent(this, RewardedVideoActivity.class));
    }

    private void onTamilNews() {
        DialogUtil.showAppStore(this, "com.tamilmagazines.Magazines");
    }

    private void onAdvertisement() {
        startActivity(new Intent(this, InterstitialActivity.class));
    }

    protected void onAbout() {
        new AboutDialog(this).show();
    }

    protected void onRateApp() {
        AppRater.show(this);
    }

    protected void onShareApp() {
        DialogUtil.showShareThisApp(this);
    }

    protected void onFeedback() {
        DialogUtil.showMailIntent(this, AppUtil.getAppName(this) + " - Feedback/Suggestion! (v" + AppUtil.getAppVersion(this) + ")");
    }

    protected void onChangeFont() {
        List<Font> fonts = Configuration.getInstance(this).getFonts();
        // The font after the current one is saved under this screen's key. The toast calls getFont
        // again after the save, so it shows the new font's place: at index 1 of 3 fonts it reads
        // "Font 2 of 3".
        PreferenceUtil.saveFont(this, getScreen(), Util.next(fonts, getFont()).getName());
        updateDisplay();
        DialogUtil.toastMakeText(this, "Font " + (fonts.indexOf(getFont()) + 1) + " of " + fonts.size(), Toast.LENGTH_SHORT);
    }

    protected void onDecreaseFontSize() {
        // Size moves in steps of 2 with no lower bound here. From 2 it saves 0, and getFontSize
        // then treats 0 as unset and returns the default, 30 on the list screen, which the toast
        // shows.
        int fontSize = getFontSize() - 2;
        PreferenceUtil.saveFontSize(this, getScreen(), fontSize);
        updateDisplay();
        DialogUtil.toastMakeText(this, "Size: " + getFontSize(), Toast.LENGTH_SHORT);
    }

    protected void onIncreaseFontSize() {
        // There is no upper bound here: from the default 30 this saves 32, and the toast shows 32.
        int fontSize = getFontSize() + 2;
        PreferenceUtil.saveFontSize(this, getScreen(), fontSize);
        updateDisplay();
        DialogUtil.toastMakeText(this, "Size: " + fontSize, Toast.LENGTH_SHORT);
    }

    protected int getDefaultFontSize(String screenName) {
        // Any other screen name yields 0, which getFontSize then returns as is.
        int defaultSize = 0;
        if ("food_list_screen".equals(screenName)) {
            defaultSize = 30;
        } else if ("detail_screen".equals(screenName)) {
            defaultSize = 18;
        }
        return defaultSize;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the first onStart builds the ad; later starts reuse it.
        if (adUtil == null) {
            adUtil = new AdUtil(this).includeAd((ViewGroup) findViewById(R.id.adLayout)).loadAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adUtil != null) {
            adUtil.resumeAdView();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass call, and destroyed the same way in onDestroy.
        if (adUtil != null) {
            adUtil.pauseAdView();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adUtil != null) {
            adUtil.destroyAdView();
        }
        super.onDestroy();
    }

    public int getFontSize() {
        int size = PreferenceUtil.getFontSize(this, getScreen());
        // Zero or negative counts as unset, so both a missing preference and a decrement to 0 fall
        // back to the screen default.
        if (size <= 0) {
            size = getDefaultFontSize(getScreen());
        }
        return size;
    }

    public Font getFont() {
        // A saved name missing from the font map, or no saved name, falls back to the first
        // configured font; the font list must not be empty, or get(0) throws.
        Font font = Configuration.getInstance(this).getFontMap().get(PreferenceUtil.getFont(this, getScreen()));
        if (font == null) {
            font = Configuration.getInstance(this).getFonts().get(0);
        }
        return font;
    }

    public StringBuilder changeCharset(StringBuilder sb) {
        // A new builder is built from the converted text, and the passed builder is left
        // unchanged.
        return new StringBuilder(changeCharset(sb.toString()));
    }

    public String changeCharset(String value) {
        return TextUtil.changeCharset(getFont(), value);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Only fragments that are both listeners and visible are asked. The first one that
                // returns false consumes the press, and nothing after it runs.
                if (fragment instanceof OnBackPressedListener && FragmentUtil.isCurrentlyVisible(fragment)) {
                    if (!((OnBackPressedListener) fragment).onBackPressed()) {
                        return;
                    }
                }
            }
        }
        // With a recipe on the back stack this returns to the list; otherwise the default
        // behaviour closes the activity.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

}
