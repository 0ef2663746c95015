/*
 * Supplies the search filter for the favourite-capable food list. getFilter returns a
 * ContainsFilter subclass, and its matchFilter decides for each item whether it passes the typed
 * constraint.
 */
package solvolix.neel.com.solvolix.list;

import android.annotation.SuppressLint;
import android.widget.Filter;

import java.util.List;
import java.util.StringTokenizer;

import solvolix.neel.com.solvolix.commons.list.CustomFontFilterableListAdapter;
import solvolix.neel.com.solvolix.commons.list.FavouriteListAdapter;
import solvolix.neel.com.solvolix.commons.list.ListViewContext;
import solvolix.neel.com.solvolix.util.Const;

public class FoodFavouriteListAdapter extends FavouriteListAdapter<Const.Food> {

    public FoodFavouriteListAdapter(ListViewContext<Const.Food> lvContext, List<Const.Food> items) {
        super(lvContext, items);
    }

    @Override
    public Filter getFilter() {
        return new FoodContainsFilter();
    }

    @SuppressLint("DefaultLocale")
    protected class FoodContainsFilter extends CustomFontFilterableListAdapter<Const.Food>.ContainsFilter {

        @Override
        protected boolean matchFilter(Const.Food obj, CharSequence constraint) {
            boolean isExist = false;
            StringTokenizer st = new StringTokenizer(constraint + "", " ");
            // Only the first space-separated word is tested. An empty or all-space constraint
            // gives no token and returns false, and for "rice curry" only "rice" counts.
            if (st.hasMoreTokens()) {
                String next = st.nextToken();
                // filterKey is matched ignoring case on both sides, but name is matched as
                // written, so "Rice" matches a filterKey of "rice" yet not a name of "rice".
                if (obj.filterKey.toLowerCase().contains(next.toLowerCase()) || obj.name.contains(next)) {
                    isExist = true;
                }
            }
            return isExist;
        }
    }
}
