/*
 * Observer bound to the Feedback menu item id that, when notified with that id, opens a mail
 * intent for sending feedback.
 */
package solvolix.neel.com.solvolix.ui.menu;

import android.content.Context;

import solvolix.neel.com.solvolix.R;
import solvolix.neel.com.solvolix.commons.util.AppUtil;
import solvolix.neel.com.solvolix.commons.util.DialogUtil;

public class FeedbackMenuObserver extends MenuObserver {
    public FeedbackMenuObserver(Context context) {
        super(context, R.id.menu_Feedback);
    }

    @Override
    protected void onClick(Object arg) {
        onFeedback();
    }

    protected void onFeedback() {
        // The subject is the app name followed by a fixed suffix, so an app named X gets "X -
        // Feedback/Suggestion! (v4.0)".
        DialogUtil.showMailIntent(context, AppUtil.getAppName(context) + " - Feedback/Suggestion! (v4.0)");
    }
}
