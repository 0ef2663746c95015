package solvolix.neel.com.solvolix.commons.util;

import android.content.Context;

import java.util.List;

public class Util {
    /**
     * Create a object for the class named in the application meta-data.
     * @param context Application Context
     * @param key Meta-data key holding the name of the class to be instantiated.
     * @param type expected type of the object
     * @return Object of type K
     */
    public static <K> K getCustomClass(Context context, String key, Class<K> type) throws Exception {
        // Throws if the key is missing, the class cannot be loaded, it has no accessible no-arg
        // constructor, or it is not of type K.
        return type.cast(Class.forName(AppUtil.getMetaData(context, key)).newInstance());
    }

    /**
     * If current is first of list, return last of list
     * if current is not first of list, returns its previous
     * @param items List of items which already added in repeating order
     * @param current Current item of the list
     * @param <T> Class type of list
     * @return Previous item of the current one
     */
    public static <T> T previous(List<T> items, T current) {
        // Uses the first occurrence of current. Example: in [a, b, c], previous(a) is c. If
        // current is absent, index becomes -2 and get throws.
        int index = items.indexOf(current);
        if (index == 0) index = items.size() - 1;
        else index--;
        return items.get(index);
    }

    /**
     * If current is last of list, return first of list
     * if current is not last of list, returns its next
     * @param items List of items which already added in repeating order
     * @param current Current item of the list
     * @param <T> Class type of list
     * @return Next item of the current one
     */
    public static <T> T next(List<T> items, T current) {
        // Example: in [a, b, c], next(c) is a. If current is absent, index -1 becomes 0, so the
        // first item is returned.
        int index = items.indexOf(current);
        if (index == items.size() - 1) index = 0;
        else index++;
        return items.get(index);
    }
}
