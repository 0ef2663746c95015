/*
 * Decides on each launch whether to show a rate-this-app dialog, then shows it with three choices.
 * showOnStart counts launches and reads a stored next-prompt time through PreferenceUtil. The
 * dialog appears once at least five launches have been counted and the current time has reached
 * that stored time. Each button writes a new next-prompt time, so answering postpones the next
 * prompt rather than ending it, and no button resets the launch count.
 */
package solvolix.neel.com.solvolix.commons.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import solvolix.neel.com.solvolix.R;
import solvolix.neel.com.solvolix.commons.pref.PreferenceUtil;
import solvolix.neel.com.solvolix.commons.util.AppUtil;
import solvolix.neel.com.solvolix.commons.util.DialogUtil;

public class AppRater extends Dialog {

    private final static int MIN_LAUNCHES_UNTIL_PROMPT = 5;
    private static int MIN_DAYS_UNTIL_PROMPT = 7;
    private static int MAX_REMINDER_DAYS = 10;
    private static int MAX_DAYS_AFTER_RATING = 50;

    public static void showOnStart(Context context) {

        // The stored count stops growing once it reaches 5. From the sixth launch on, count is
        // always 6 and the launch condition stays met.
        long count = PreferenceUtil.getLaunchCount(context) + 1;

        // log the number of times the application has been launched
        if (count <= MIN_LAUNCHES_UNTIL_PROMPT) {
            PreferenceUtil.saveLaunchCount(context, count);
        }

        // update the next launch time
        long nextLaunch = PreferenceUtil.getNextLaunch(context);
        // A stored 0 means no time has been scheduled yet. That launch schedules one by passing 7
        // and uses the returned value, compared against currentTimeMillis, in the check below.
        if (nextLaunch == 0)
            nextLaunch = PreferenceUtil.saveNextLaunch(context, MIN_DAYS_UNTIL_PROMPT);

        // check if the number of launches exceeds the minimum required
        // and number of days that needs to be elapsed
        if (count >= MIN_LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis() >= nextLaunch) {
            show(context);
        }
    }

    /**
     * Any exception from building or showing the dialog is discarded, so a failure leaves nothing
     * shown and nothing reported.
     */
    public static void show(Context context) {
        try {
            AppRater dialog = new AppRater(context);
            dialog.show();
        } catch (Exception e) {
        }
    }

    public AppRater(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        final String appName = AppUtil.getAppName(getContext());

        this.setContentView(R.layout.layout_apprater_dialog);
        this.setTitle("Rate " + appName);

        TextView appRaterMessageTv = (TextView) findViewById(R.id.appRaterMessageTv);
        if (appRaterMessageTv != null) {
            appRaterMessageTv.setGravity(Gravity.CENTER);
        }

        ((TextView) findViewById(R.id.appRaterMessageTv))
                .setText("If you feel \"" + appName + "\" is useful, please take a moment to rate it. Thanks for your support!");

        Button likeButton = (Button) findViewById(R.id.likeButton);
        likeButton.setText("I like \"" + appName + "\"");
        likeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogUtil.showAppStore(getContext(), getContext().getPackageName());
                // This button and the improve button pass 50, while the remind button passes 10,
                // so acting on the prompt defers it longer than asking to be reminded.
                PreferenceUtil.saveNextLaunch(getContext(), MAX_DAYS_AFTER_RATING);
                dismiss();
            }
        });

        Button improveButton = (Button) findViewById(R.id.improveButton);
        improveButton.setText("Needs Improvement!");
        improveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogUtil.showMailIntent(getContext(), appName + " needs Improvement! (v" + "4.0" + ")");
                PreferenceUtil.saveNextLaunch(getContext(), MAX_DAYS_AFTER_RATING);
                dismiss();
            }
        });

        Button remindButton = (Button) findViewById(R.id.remindButton);
        remindButton.setText("Remind me later...");
        remindButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                PreferenceUtil.saveNextLaunch(getContext(), MAX_REMINDER_DAYS);
                dismiss();
            }
        });
    }

}
