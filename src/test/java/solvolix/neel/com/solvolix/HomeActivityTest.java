/*
 * Robolectric tests of the home screen. They cover its two icons, counting each launch, the rate
 * dialog on the fifth launch once nextLaunch has passed, and back showing a toast and finishing.
 * They also check that the uncaught exception handler is installed only once and passes exceptions
 * on to the handler it replaced.
 */
package solvolix.neel.com.solvolix;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import solvolix.neel.com.solvolix.commons.exception.CustomUncaughtExceptionHandler;
import solvolix.neel.com.solvolix.commons.ui.dialog.AppRater;
import solvolix.neel.com.solvolix.ui.activity.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void startShowsBothIconsAndCountsTheLaunch() {
        HomeActivity home = Screens.home();

        assertNotNull(((ImageView) home.findViewById(R.id.saivam_icon)).getDrawable());
        assertNotNull(((ImageView) home.findViewById(R.id.asaivam_icon)).getDrawable());
        // One start is counted as one launch under "launch_count".
        assertEquals(1, prefs.getLong("launch_count", 0));
        // A first launch shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void fifthLaunchAfterTheNextLaunchTimeShowsTheRateDialog() {
        // Four earlier launches plus this one make five, and nextLaunch is set one millisecond in
        // the past, so both conditions for the dialog hold.
        prefs.edit().putLong("launch_count", 4).putLong("nextLaunch", System.currentTimeMillis() - 1).commit();

        Screens.home();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppRater);
        assertTrue(dialog.isShowing());
        assertEquals(5, prefs.getLong("launch_count", 0));
    }

    @Test
    public void backSaysThankYouAndCloses() {
        HomeActivity home = Screens.home();

        home.onBackPressed();

        assertEquals("Thank You!", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
    }

    @Test
    public void exceptionHandlerIsInstalledOnceAndPassesExceptionsOn() {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        HomeActivity home = Screens.home();
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof CustomUncaughtExceptionHandler);
        // A second install keeps the handler that is already in place instead of wrapping it
        // again.
        CustomUncaughtExceptionHandler.setUncaughtExceptionHandler(home);
        assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());

        // without a recovery activity an exception goes on to the handler it replaced
        final List<Throwable> passedOn = new ArrayList<Throwable>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        // The current default handler is now the recorder rather than a
        // CustomUncaughtExceptionHandler, so installing again wraps the recorder.
        CustomUncaughtExceptionHandler.setUncaughtExceptionHandler(home);
        RuntimeException exception = new RuntimeException();
        // The handler is called directly on the test thread, so the test process keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        // The original handler is restored before asserting, so a failure here does not leave the
        // recorder installed for later tests.
        Thread.setDefaultUncaughtExceptionHandler(original);

        assertEquals(Collections.singletonList(exception), passedOn);
    }
}
