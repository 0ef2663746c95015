/*
 * Replaces the process-wide default uncaught-exception handler. On a crash, the new handler either
 * schedules a restart of a chosen activity and ends the process, or passes the crash on to
 * whichever handler was installed before it. Callers install it through
 * setUncaughtExceptionHandler; after that, crashes on any thread reach uncaughtException.
 */
package solvolix.neel.com.solvolix.commons.exception;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class CustomUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final Context context;
    private final Class<? extends Activity> crashRecoveryActivity;

    private CustomUncaughtExceptionHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler, Class<? extends Activity> crashRecoveryActivity) {
        this.defaultHandler = defaultHandler;
        this.context = context;
        this.crashRecoveryActivity = crashRecoveryActivity;
    }

    public static void setUncaughtExceptionHandler(Context context) {
        CustomUncaughtExceptionHandler.setUncaughtExceptionHandler(context, null);
    }

    public static void setUncaughtExceptionHandler(Context context, Class<? extends Activity> crashRecoveryActivity) {
        try {
            final Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
            // Installation is skipped when this handler is already the default, so repeated calls
            // never chain it to itself; a later call naming a different recovery activity is
            // therefore ignored.
            if (!(currentHandler instanceof CustomUncaughtExceptionHandler)) {
                Thread.setDefaultUncaughtExceptionHandler(new CustomUncaughtExceptionHandler(context, currentHandler, crashRecoveryActivity));
            }
        } catch (Throwable t){
            //ignore
        }
    }

    public void uncaughtException(Thread t, Throwable ex) {
        if(crashRecoveryActivity != null) {
            final Intent intent = new Intent(context, crashRecoveryActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_CANCEL_CURRENT cancels any earlier pending intent matching this one with
            // request code 0 before the new one is created.
            final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent , PendingIntent.FLAG_CANCEL_CURRENT);
            final AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            // A wall-clock alarm one second from now starts the recovery activity in a fresh task;
            // the process then exits with status 2, and the earlier handler is not called in this
            // branch.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
            System.exit(2);
        } else if(defaultHandler != null) {
            defaultHandler.uncaughtException(t, ex);
        }
    }
}
