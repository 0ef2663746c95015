/*
 * Observer bound to the rate-app menu item id that, when notified with that id, passes the stored
 * context to AppRater.show.
 */
package solvolix.neel.com.solvolix.ui.menu;

import android.content.Context;

import solvolix.neel.com.solvolix.R;
import solvolix.neel.com.solvolix.commons.ui.dialog.AppRater;

public class RateAppMenuObserver extends MenuObserver {
    public RateAppMenuObserver(Context context) {
        super(context, R.id.menu_RateApp);
    }

    @Override
    protected void onClick(Object arg) {
        onRateApp();
    }

    /**
     * onClick delegates here, so a subclass can override this method to change the rate action.
     */
    protected void onRateApp() {
        AppRater.show(context);
    }
}
