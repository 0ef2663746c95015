/*
 * Stores two boolean display choices, sort-by-name and favourite-only mode, in the
 * SharedPreferences from the inherited getSharedPreferences. Each saver pairs with a reader on the
 * same key, and both readers return false until something is saved.
 */
package solvolix.neel.com.solvolix.pref;

import android.content.Context;
import android.content.SharedPreferences;

import solvolix.neel.com.solvolix.commons.pref.PreferenceUtil;

public class Pref extends PreferenceUtil {

    public static void saveSortByName(Context appContext, boolean isSortByName) {
        SharedPreferences.Editor editor = getSharedPreferences(appContext).edit();
        editor.putBoolean("isSortByName", isSortByName);
        // commit writes synchronously before returning, so an isSortByName call made right after,
        // such as the list refresh the activity triggers, sees the new value.
        editor.commit();
    }

    public static boolean isSortByName(Context appContext) {
        SharedPreferences prefs = getSharedPreferences(appContext);
        return prefs.getBoolean("isSortByName", false);
    }


    public static void saveFavouriteMode(Context appContext, boolean isFavouriteMode) {
        SharedPreferences.Editor editor = getSharedPreferences(appContext).edit();
        editor.putBoolean("isFavouriteMode", isFavouriteMode);
        editor.commit();
    }

    public static boolean isFavouriteMode(Context appContext) {
        SharedPreferences prefs = getSharedPreferences(appContext);
        return prefs.getBoolean("isFavouriteMode", false);
    }
}
