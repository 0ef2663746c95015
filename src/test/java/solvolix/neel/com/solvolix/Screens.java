/*
 * Test helpers that drive the app under Robolectric from the home screen to the list screen, its
 * options menu and its rows. Each step that can post work to the main looper ends with idle, which
 * runs everything queued so callers see a settled state. list and listController tap a home icon,
 * capture the intent it started and build the list activity from it. menu, select, rows, names and
 * tap then work on that activity.
 */
package solvolix.neel.com.solvolix;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import solvolix.neel.com.solvolix.ui.activity.FoodListAndRecipeActivity;
import solvolix.neel.com.solvolix.ui.activity.HomeActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person would: from the home screen's icons to the list screen and its menu.
 */
public class Screens {

    public static HomeActivity home() {
        // setupActivity takes the activity through create, start and resume. idle then runs
        // whatever that lifecycle posted to the main looper.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        idle();
        return home;
    }

    /** Taps a home screen icon and opens the list screen it starts. */
    public static FoodListAndRecipeActivity list(int iconId) {
        return listController(iconId).get();
    }

    public static ActivityController<FoodListAndRecipeActivity> listController(int iconId) {
        HomeActivity home = home();
        home.findViewById(iconId).performClick();
        // The started activity is not followed automatically; the recorded intent is replayed into
        // a new FoodListAndRecipeActivity so the list gets the extras the icon set. If the icon
        // starts nothing, this intent is null.
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<FoodListAndRecipeActivity> list = Robolectric.buildActivity(FoodListAndRecipeActivity.class, intent).setup();
        idle();
        return list;
    }

    public static Menu menu(FoodListAndRecipeActivity activity) {
        // A MenuBuilder takes the place of the toolbar menu. Calling onCreateOptionsMenu before
        // onPrepareOptionsMenu follows the framework's order, so items exist before they are
        // adjusted.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    public static void select(FoodListAndRecipeActivity activity, Menu menu, int itemId) {
        // findItem gives null for an id that is not in the menu, and that null is passed on to
        // onOptionsItemSelected unchanged.
        MenuItem item = menu.findItem(itemId);
        activity.onOptionsItemSelected(item);
        idle();
    }

    public static ListView listView(FoodListAndRecipeActivity activity) {
        // This expects the list to be the first child of the container view; a layout that puts
        // another view first breaks the cast.
        return (ListView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    /** The list's rows as they are drawn. */
    public static List<TextView> rows(FoodListAndRecipeActivity activity) {
        ListView listView = listView(activity);
        List<TextView> rows = new ArrayList<TextView>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view. Rows that are off
            // screen are therefore included, unlike the ListView's own children.
            rows.add((TextView) listView.getAdapter().getView(i, null, listView).findViewById(R.id.foodName));
        }
        return rows;
    }

    public static List<String> names(FoodListAndRecipeActivity activity) {
        List<String> names = new ArrayList<String>();
        for (TextView row : rows(activity)) {
            names.add(row.getText().toString());
        }
        return names;
    }

    /** Taps the row that shows the given text. */
    public static void tap(FoodListAndRecipeActivity activity, String name) {
        ListView listView = listView(activity);
        // The position is the index of the first row with that text. A name that is not shown
        // gives -1, which performItemClick receives unchanged.
        listView.performItemClick(null, names(activity).indexOf(name), 0);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
