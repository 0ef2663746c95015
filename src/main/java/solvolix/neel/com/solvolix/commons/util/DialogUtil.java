/*
 * Shows alert dialogs, toasts and progress dialogs, and launches share, email and store screens
 * through chooser or view intents. Alerts are built with AlertDialog.Builder and shown at once
 * with a single ok button that only closes them. Toasts share one static field, so each new toast
 * cancels the previous one. The email and share helpers take the support address and app name from
 * Config and AppUtil. Several methods swallow exceptions, so a failure shows nothing instead of
 * propagating to the caller.
 */
package solvolix.neel.com.solvolix.commons.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import solvolix.neel.com.solvolix.R;

public class DialogUtil {

    public static AlertDialog error(Context context, int messageId) {
        // Pairs the shared api_error_dialog_title with the caller's message and returns the shown
        // dialog so the caller can dismiss it later.
        return alert(context, R.string.api_error_dialog_title, messageId, android.R.drawable.ic_dialog_alert);
    }

    public static void info(Context context, int titleId, int messageId) {
        alert(context, titleId, messageId, android.R.drawable.ic_dialog_info);
    }

    /**
     * An IllegalStateException raised while building or showing is ignored, and then no dialog
     * appears.
     */
    public static void info(Context context, String message) {
        try {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setIcon(R.drawable.ic_launcher)
                    .setPositiveButton("ok", null)
                    .show();
        } catch (IllegalStateException isE) {
        }
    }

    public static AlertDialog alert(Context context, int titleId, int messageId, int iconId) {
        return new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(messageId)
                .setIcon(iconId)
                .setPositiveButton("ok", null)
                .show();
    }

    /**
     * Holds the last toast shown by either toastMakeText overload, shared across all callers.
     */
    private static Toast toast;

    public static void toastMakeText(Context context, int msgResId, int duration) {
        try {
            // Cancelling first stops rapid calls from queueing toasts one after another. Any
            // Throwable, such as one from an unknown resource id, is ignored.
            if (toast != null) toast.cancel();
            toast = Toast.makeText(context, msgResId, duration);
            toast.show();
        } catch (Throwable t) {
        }
    }

    public static void toastMakeText(Context context, String msg, int duration) {
        try {
            if (toast != null) toast.cancel();
            toast = Toast.makeText(context, msg, duration);
            toast.show();
        } catch (Throwable t) {
        }
    }

    public static ProgressDialog showProgress(Context context, long timeOut) {
        final ProgressDialog progressDialog = DialogUtil.showProgress(context);

        // The Handler binds to the calling thread's Looper, so this overload must run on a thread
        // that has one, normally the main thread. After timeOut milliseconds, the dialog is
        // cancelled if it is still showing.
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtil.hideProgress(progressDialog);
            }
        }, timeOut);
        return progressDialog;
    }

    public static ProgressDialog showProgress(Context context) {
        // This four-argument form makes the dialog indeterminate and not cancelable by the user,
        // so it stays until hideProgress or another dismissal.
        return ProgressDialog.show(context, "", "Please wait...", true);
    }

    /**
     * A null or already-closed dialog is skipped and exceptions from cancel are ignored, so the
     * timed hide and a manual hide can both run.
     */
    public static void hideProgress(final ProgressDialog progressDialog) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the standard intent dialog to share the content
     * @param dialogTitle The title of the dialog
     * @param subject Subject to be shared (may be mail subject or sms info)
     * @param content Body of the message to be shared
     */
    public static void showShareDialog(Context context, String dialogTitle,
                                       String subject, String content)
    {
        showShareDialog(context, dialogTitle, subject, content, "text/plain");
    }

    /**
     * Shows the standard intent dialog to share the content
     * @param dialogTitle The title of the dialog
     * @param subject Subject to be shared (may be mail subject or sms info)
     * @param content Body of the message to be shared
     * @param contentType Type of the content - refer {@link Intent#setType(String)}
     */
    public static void showShareDialog(Context context, String dialogTitle,
                                       String subject, String content, String contentType)
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType(contentType);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);

        context.startActivity(Intent.createChooser(sharingIntent, dialogTitle));
    }

    /**
     * Shows the mail intent with defined subject.
     * @param subject Subject of the mail
     */
    public static void showMailIntent(Context context, String subject) {
        String customerSupportEmailId = Config.getCustomerSupportEmail(context);

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // EXTRA_EMAIL expects an array of recipients; here it holds only the support address.
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{customerSupportEmailId});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(emailIntent, "Email"));
    }

    public static void showShareThisApp(Context context) {
        String appUrl = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
        String appName = AppUtil.getAppName(context);
        showShareDialog(context, "Share This App", "I like " + appName,
                "I found the Android App '" + appName
                        + "' very useful. You may try this app by downloading from here. \n" + appUrl);
    }

    public static void showAppStore(Context context, String appPackage) {
        String marketUrl = "market://details?id=" + appPackage;
        String webUrl = "https://play.google.com/store/apps/details?id=" + appPackage;
        showAppStore(context, marketUrl, webUrl);
    }

    public static void showAppStore(Context context, String marketUrl, String webUrl) {
        // The market: URI opens the store app. If no activity accepts it, the same intent is
        // retried with the https store page, and the result of that second attempt is ignored.
        Uri appUri = Uri.parse(marketUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, appUri);
        if (!startMyActivity(context, intent)) {
            appUri = Uri.parse(webUrl);
            intent.setData(appUri);
            startMyActivity(context, intent);
        }
    }

    /**
     * Returns false on any exception, such as ActivityNotFoundException when nothing can handle
     * the intent.
     */
    private static boolean startMyActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
