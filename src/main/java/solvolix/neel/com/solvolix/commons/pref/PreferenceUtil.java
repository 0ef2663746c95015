package solvolix.neel.com.solvolix.commons.pref;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import java.util.Set;

import solvolix.neel.com.solvolix.GlobalApp;
import solvolix.neel.com.solvolix.commons.config.Configuration;

/**
 * Static helpers over three separate stores: the default preferences, a file named "GENERAL" for
 * favourites, and one file per screen name for font settings. A key written in one store is not
 * visible in the others.
 */
public class PreferenceUtil {

    /**
     * Utility function to get Preferences
     *
     * @param context
     * @return
     */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        // A null context falls back to the application context.
        return PreferenceManager.getDefaultSharedPreferences(context == null ? GlobalApp.getAppContext() : context);
    }

    /**
     * Return whether the preferences contains the key
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean contains(Context context, String key) {
        return getDefaultSharedPreferences(context).contains(key);
    }

    /**
     * Remove the key from preferences
     *
     * @param context
     * @param key
     */
    public static void remove(Context context, String key) {
        // apply() updates memory at once and writes to disk in the background. The commit() calls
        // further down block until written, and their result is ignored.
        getDefaultSharedPreferences(context).edit().remove(key).apply();
    }

    /**
     * Saves a key/value into the preferences
     *
     * @param context
     * @param key
     * @param value
     */
    public static void put(Context context, String key, String value) {
        getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Saves a key/value into the preferences
     *
     * @param context
     * @param key     The key to identify value
     * @param value   The set to be saved
     */
    public static void put(Context context, String key, Set<String> value) {
        getDefaultSharedPreferences(context).edit().putStringSet(key, value).apply();
    }

    /**
     * Saves a key/value into the preferences
     *
     * @param context
     * @param key
     * @param value
     */
    public static void put(Context context, String key, int value) {
        getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Saves a key/value into the preferences
     *
     * @param context
     * @param key
     * @param value
     */
    public static void put(Context context, String key, long value) {
        getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }

    /**
     * Saves a key/value into the preferences
     *
     * @param context
     * @param key
     * @param value
     */
    public static void put(Context context, String key, float value) {
        getDefaultSharedPreferences(context).edit().putFloat(key, value).apply();
    }



    public static void put(Context context, String key, boolean value) {
        getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }


    /**
     * Retrieve a key value from the preferences
     *
     * @param context
     * @param key     Preference key
     * @return The preference value if it exists, or an empty string ""
     */
    public static String get(Context context, String key) {
        return get(context, key, "");
    }

    /**
     * Retrieve a key value from the preferences
     *
     * @param context
     * @param key     Preference key
     * @return The preference value if it exists, or defaultValue
     */
    public static String get(Context context, String key, String defaultValue) {
        return getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * Retrieve a key value from the preferences
     *
     * @param context
     * @param key     Preference key
     * @return The preference value if it exists, or defaultValue
     */
    public static Set<String> get(Context context, String key, Set<String> defaultValue) {
        // The returned set must not be modified; copy it before changing it.
        return getDefaultSharedPreferences(context).getStringSet(key, defaultValue);
    }

    /**
     * Retrieve a key value from the preferences
     *
     * @param context
     * @param key     Preference key
     * @return The preference value if it exists, or defaultValue
     */
    public static int get(Context context, String key, int defaultValue) {
        // Each typed getter throws ClassCastException if the key was stored with another type.
        return getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    /**
     * Retrieve a key value from the preferences
     *
     * @param context
     * @param key     Preference key
     * @return The preference value if it exists, or defaultValue
     */
    public static long get(Context context, String key, long defaultValue) {
        return getDefaultSharedPreferences(context).getLong(key, defaultValue);
    }

    /**
     * Retrieve a key value from the preferences
     *
     * @param context
     * @param key     Preference key
     * @return The preference value if it exists, or defaultValue
     */
    public static float get(Context context, String key, float defaultValue) {
        return getDefaultSharedPreferences(context).getFloat(key, defaultValue);
    }

    /**
     * Retrieve a key value from the preferences
     *
     * @param context
     * @param key     Preference key
     * @return The preference value if it exists, or defaultValue
     */
    public static boolean get(Context context, String key, boolean defaultValue) {
        return getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }


    public static long saveNextLaunch(Context context, long nextLaunchDay) {
        SharedPreferences.Editor editor = getDefaultSharedPreferences(context).edit();
        long nextLaunch = System.currentTimeMillis() + (nextLaunchDay * DateUtils.DAY_IN_MILLIS);
        editor.putLong("nextLaunch", nextLaunch);
        editor.commit();
        return nextLaunch;
    }

    public static long getNextLaunch(Context context) {
        // Returns 0 (the epoch) when nothing was saved, which is earlier than any current time.
        return getDefaultSharedPreferences(context).getLong("nextLaunch", 0);
    }

    public static void saveLaunchCount(Context context, long launchCount) {
        SharedPreferences.Editor editor = getDefaultSharedPreferences(context).edit();
        editor.putLong("launch_count", launchCount);
        editor.commit();
    }

    public static long getLaunchCount(Context context) {
        return getDefaultSharedPreferences(context).getLong("launch_count", 0);
    }

    /**
     * Font related utility functions
     * @param context
     * @param screen
     * @param fontReference
     */
    public static void saveFont(ContextWrapper context, String screen, String fontReference) {
        // Each screen name is its own preferences file.
        SharedPreferences.Editor editor = context.getSharedPreferences(screen, Context.MODE_PRIVATE).edit();
        editor.putString("font", fontReference);
        editor.commit();
    }

    public static String getFont(ContextWrapper context, String screen) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(screen, Context.MODE_PRIVATE);
        // An empty font list returns "" even if a font was saved. Otherwise the saved name is
        // returned, falling back to the first configured font's name.
        return Configuration.getInstance(context).getFonts().isEmpty() ? ""
                : mySharedPreferences.getString("font", Configuration.getInstance(context).getFonts().get(0).getName());
    }

    public static void saveFontSize(ContextWrapper context, String screen, int fontSize) {
        SharedPreferences.Editor editor = context.getSharedPreferences(screen, Context.MODE_PRIVATE).edit();
        editor.putInt("fontSize", fontSize);
        editor.commit();
    }

    public static int getFontSize(ContextWrapper context, String screen) {
        // 0 marks "not saved", so a stored 0 cannot be told apart from an unset value.
        int fontSize = context.getSharedPreferences(screen, Context.MODE_PRIVATE).getInt("fontSize", 0);
        if (fontSize == 0) {
            // The default is 0 as well, so callers get 0 for a screen with no saved size.
            fontSize = getDefaultFontSize(screen);
        }
        return fontSize;
    }

    /**
     * Placeholder for a per-screen default font size; always 0
     * @param screen
     * @return
     */
    protected static int getDefaultFontSize(String screen) {
        return 0;
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        // Favourites live in this file, so the default-preference helpers above never see them.
        return context.getSharedPreferences("GENERAL", Context.MODE_PRIVATE);
    }

    public static void saveFavourite(Context context, String favouriteKey, boolean isFavourite) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // The favourite key is used directly as the preference key, so objects with equal keys
        // share one starred state.
        editor.putBoolean(favouriteKey, isFavourite);
        editor.commit();
    }

    public static boolean isFavourite(Context context, String favouriteKey) {
        // Keys that were never saved read as not favourite.
        return getSharedPreferences(context).getBoolean(favouriteKey, false);
    }
}
