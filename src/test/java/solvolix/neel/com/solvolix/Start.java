package solvolix.neel.com.solvolix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, the Android host here, and prints what the home screen shows.
 * Run by `mvn -B -q test-compile exec:exec@start` (see README.md); not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        View screen = Screens.home().findViewById(android.R.id.content);
        System.out.println("HomeActivity shows:");
        print(screen);
    }

    private static void print(View view) {
        if (view instanceof ImageView && view.getId() != View.NO_ID) {
            System.out.println("  [icon " + view.getResources().getResourceEntryName(view.getId()) + "]");
        } else if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
