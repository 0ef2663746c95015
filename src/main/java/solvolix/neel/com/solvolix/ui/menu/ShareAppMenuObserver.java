/*
 * Observer bound to the share-app menu item id that, when notified with that id, opens the share
 * dialog through DialogUtil.
 */
package solvolix.neel.com.solvolix.ui.menu;

import android.content.Context;

import solvolix.neel.com.solvolix.R;
import solvolix.neel.com.solvolix.commons.util.DialogUtil;

public class ShareAppMenuObserver extends MenuObserver {
    public ShareAppMenuObserver(Context context) {
        super(context, R.id.menu_ShareApp);
    }

    @Override
    protected void onClick(Object arg) {
        onShareApp();
    }

    /**
     * onClick ignores its argument and calls this method, so overriding it changes the action
     * while keeping the id matching.
     */
    protected void onShareApp() {
        DialogUtil.showShareThisApp(context);
    }
}
