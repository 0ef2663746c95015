/*
 * Swaps the fragment shown in the R.id.container view and pops fragment back stacks, for both
 * support-library and framework fragments. Each replace builds one transaction, replaces whatever
 * occupies R.id.container, and commits it. Overloads that take the calling fragment use that
 * fragment's manager and can record a back-stack entry named after its class, so a later
 * finishFragment pop returns to it. Support and framework managers keep separate back stacks, so a
 * pop must go to the same family that pushed the entry.
 */
package solvolix.neel.com.solvolix.commons.ui;

import android.app.Activity;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;

import solvolix.neel.com.solvolix.R;

public class FragmentUtil {

    /**
     * No back-stack entry is added here, so popping will not bring back the fragment that was
     * replaced.
     */
    public static void replaceFragment(AppCompatActivity activity, android.support.v4.app.Fragment fragmentToReplace) {
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragmentToReplace);
        transaction.commit();
    }

    public static void replaceFragment(android.support.v4.app.Fragment thisFragment, android.support.v4.app.Fragment fragmentToReplace) {
        replaceFragment(thisFragment, fragmentToReplace, true);
    }

    /**
     * When addToBackStack is false, this behaves like the activity overload but goes through the
     * calling fragment's own manager.
     */
    public static void replaceFragment(android.support.v4.app.Fragment thisFragment, android.support.v4.app.Fragment fragmentToReplace, boolean addToBackStack) {
        android.support.v4.app.FragmentTransaction transaction = thisFragment.getFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragmentToReplace);
        if (addToBackStack) {
            transaction.addToBackStack(thisFragment.getClass().getName());
        }
        transaction.commit();
    }

    public static void replacePrefFragment(Activity activity, PreferenceFragment fragmentToReplace) {
        android.app.FragmentManager fragmentManager = activity.getFragmentManager();
        android.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragmentToReplace);
        transaction.commit();
    }

    public static void replacePrefFragment(android.app.Fragment thisFragment, android.app.Fragment fragmentToReplace) {
        thisFragment.getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragmentToReplace)
                .addToBackStack(thisFragment.getClass().getName())
                .commit();
    }

    public static void finishFragment(android.support.v4.app.FragmentActivity activity) {
        activity.getSupportFragmentManager().popBackStack();
    }

    public static void finishFragment(Activity activity) {
        activity.getFragmentManager().popBackStack();
    }

    public static boolean isCurrentlyVisible(android.support.v4.app.Fragment fragment) {
        return fragment.isResumed() && fragment.isVisible();
    }
}
