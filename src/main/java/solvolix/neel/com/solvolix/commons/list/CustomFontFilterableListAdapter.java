/*
 * Keeps a master copy of the items beside the list currently shown, and rebuilds the adapter's
 * contents from the shown list whenever filtering or sorting changes. When enabled, ContainsFilter
 * narrows the master list by case-insensitive substring, and its result becomes both the shown
 * list and the unsorted fallback. resetData optionally sorts the shown list by toString, then
 * refills the adapter with the items that pass goodToAdd.
 */
package solvolix.neel.com.solvolix.commons.list;

import android.annotation.SuppressLint;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint("ViewConstructor")
public class CustomFontFilterableListAdapter<T> extends CustomFontListAdapter<T> {

    protected List<T> allItems;
    protected List<T> currentItems;
    /**
     * Holds the last filter result in its unsorted order; setSortByName(false) copies it back
     * because sorting reorders currentItems in place.
     */
    protected List<T> currentItemsDefault;
    protected boolean isSortByName;
    protected boolean isContainsFilterEnabled;

    public CustomFontFilterableListAdapter(ListViewContext<T> lvContext, List<T> filterItems) {
        super(lvContext, filterItems);

        this.allItems = new ArrayList<T>(filterItems);
        this.currentItemsDefault = new ArrayList<T>(filterItems);
        this.currentItems = new ArrayList<T>(filterItems);
    }

    public void setSortByName(boolean isSortByName) {
        this.isSortByName = isSortByName;
        if(!isSortByName) {
            this.currentItems = new ArrayList<T>(currentItemsDefault);
        }
        resetData();
    }

    public Filter getFilter() {
        // Builds a new filter on each call, so enableContainsFilter has to run before the list
        // asks for its filter.
        return isContainsFilterEnabled ? new ContainsFilter() : super.getFilter();
    }

    public void enableContainsFilter() {
        isContainsFilterEnabled = true;
    }

    @SuppressLint("DefaultLocale")
    protected class ContainsFilter extends Filter {

        protected boolean matchFilter(T value, CharSequence searchTerm) {
            // Matches a case-insensitive substring of toString, e.g. "Apple" matches "PP" but not
            // "pz".
            return value.toString().toLowerCase().contains(searchTerm.toString().toLowerCase());
        }

        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Null or empty text brings back every item of the master list.
            if (constraint != null && constraint.length() != 0) {
                ArrayList<T> filteredArray = new ArrayList<T>(allItems.size());
                for (T item : allItems) {
                    if (matchFilter(item, constraint)) {
                        filteredArray.add(item);
                    }
                }

                filterResults.values = filteredArray;
                filterResults.count = filteredArray.size();
            } else {
                synchronized(this) {
                    filterResults.values = new ArrayList<T>(allItems);
                    filterResults.count = allItems.size();
                }
            }

            return filterResults;
        }

        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // The result also becomes the unsorted fallback, so turning sorting off later restores
            // the filter's order, not the construction order.
            currentItems = (ArrayList<T>) filterResults.values;
            currentItemsDefault = new ArrayList<T>(currentItems);
            resetData();
        }
    }

    public void resetData() {
        if(isSortByName) {
            // Sorts currentItems in place using case-sensitive compareTo, so "Zebra" comes before
            // "apple".
            Collections.sort(currentItems, new Comparator<T>() {
                @Override
                public int compare(T left, T right) {
                    return left.toString().compareTo(right.toString());
                }
            });
        }

        this.notifyDataSetChanged();
        this.clear();

        for (T item : currentItems) {
            // Subclasses drop items here; a skipped item stays in currentItems and is checked
            // again on the next rebuild.
            if(goodToAdd(item)) {
                this.add(item);
            }
        }
        this.notifyDataSetInvalidated();
    }

    protected boolean goodToAdd(T item) {
        return true;
    }
}
