/*
 * Base for menu actions. Each subclass is tied to one menu item id or to a list of ids. update
 * filters each notification by that match, so only matching ids reach the subclass's onClick.
 */
package solvolix.neel.com.solvolix.ui.menu;

import android.content.Context;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class MenuObserver implements Observer {
    protected Context context;
    protected long menuItemId;
    protected List<Long> menuItemIdList;
    /**
     * Records which constructor ran, and so whether menuItemId or menuItemIdList holds the ids to
     * match.
     */
    protected SourceType sourceType;

    public MenuObserver(Context context, long menuItemId) {
        this.context = context;
        this.menuItemId = menuItemId;
        sourceType = SourceType.ID;
    }

    public MenuObserver(Context context, List<Long> menuItemIdList) {
        this.context = context;
        this.menuItemIdList = menuItemIdList;
        sourceType = SourceType.ID_LIST;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (isThisForMe(o, arg)) onClick(arg);
    }

    protected boolean isThisForMe(Observable o, Object arg) {
        // Boxing to Long matters because Long.equals is false for an Integer, so notifying with an
        // int id would match nothing. The list lookup also compares by equals.
        return sourceType == SourceType.ID ? new Long(menuItemId).equals(arg) : menuItemIdList.contains(arg);
    }

    protected abstract void onClick(Object arg);

    protected static enum SourceType {ID, ID_LIST}
}
