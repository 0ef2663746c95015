/*
 * Filterable adapter that, in favourite mode, shows only FavouriteKey items marked favourite in
 * preferences.
 */
package solvolix.neel.com.solvolix.commons.list;

import java.util.List;

import solvolix.neel.com.solvolix.commons.pref.PreferenceUtil;

public class FavouriteListAdapter<T> extends CustomFontFilterableListAdapter<T> {

    protected boolean isFavouriteMode;

    public FavouriteListAdapter(ListViewContext<T> lvContext, List<T> filterItems) {
        super(lvContext, filterItems);
    }

    public void setFavouriteMode(boolean isFavouriteMode) {
        // The new mode takes effect at the next resetData, which rebuilds the rows.
        this.isFavouriteMode = isFavouriteMode;
    }

    @Override
    protected boolean goodToAdd(T item) {
        // Items that do not implement FavouriteKey always pass.
        return !isFavouriteMode || !(item instanceof FavouriteKey) ? true : PreferenceUtil.isFavourite(lvContext.getContext(), ((FavouriteKey)item).getFavouriteKey());
    }
}
