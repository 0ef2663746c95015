/*
 * Observer bound to the About menu item id that, when notified with that id, shows an about dialog
 * built on the stored context.
 */
package solvolix.neel.com.solvolix.ui.menu;

import android.content.Context;

import solvolix.neel.com.solvolix.R;
import solvolix.neel.com.solvolix.commons.ui.dialog.AboutDialog;

public class AboutAppMenuObserver extends MenuObserver {
    public AboutAppMenuObserver(Context context) {
        super(context, R.id.menu_About);
    }

    @Override
    protected void onClick(Object arg) {
        onAbout();
    }

    /**
     * onClick delegates here, so a subclass can replace the action without touching id matching.
     */
    protected void onAbout() {
        new AboutDialog(context).show();
    }
}
