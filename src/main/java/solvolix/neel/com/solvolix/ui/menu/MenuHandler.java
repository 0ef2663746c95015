/*
 * Broadcasts menu clicks to a fixed set of observers. The constructor registers the feedback,
 * share, rate and about observers, and onCreateMenu inflates the menu resource. onClickMenu
 * forwards the clicked id to every observer, and each one acts only if the id matches its own.
 */
package solvolix.neel.com.solvolix.ui.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

import java.util.Observable;

import solvolix.neel.com.solvolix.R;

public class MenuHandler extends Observable {
    protected final Context context;

    public MenuHandler(Context context) {
        this.context = context;

        addObserver(new FeedbackMenuObserver(context));
        addObserver(new ShareAppMenuObserver(context));
        addObserver(new RateAppMenuObserver(context));
        addObserver(new AboutAppMenuObserver(context));
    }

    public void onCreateMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.menu, menu);
    }

    public boolean onClickMenu(long id) {
        // Observable skips notification unless it is marked changed, so this call must come before
        // notifyObservers.
        setChanged();
        // The long id is boxed to a Long, which is the type MenuObserver compares against.
        notifyObservers(id);
        // The click is reported as handled even when no observer matched the id.
        return true;
    }

}
