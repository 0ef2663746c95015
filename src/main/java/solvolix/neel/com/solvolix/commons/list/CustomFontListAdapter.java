/*
 * Adapter that draws each item through a RowLayout: the item itself when it is one, otherwise the
 * shared layout from its ListViewContext. Row views are reused only when they were built for the
 * same item class. View type count and alternating row colours are read from the context, which
 * the constructor links back to this adapter.
 */
package solvolix.neel.com.solvolix.commons.list;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import solvolix.neel.com.solvolix.commons.list.view.RowLayout;

public class CustomFontListAdapter<T> extends ArrayAdapter<T> {

    protected ListViewContext<T> lvContext;

    @Override
    public int getViewTypeCount() {
        return lvContext.getTypeCount() != -9999999 ? lvContext.getTypeCount() : super.getViewTypeCount();
    }

    @Override
    public boolean isEnabled (int position){
        final T item = getItem(position);
        return item instanceof RowLayout ? ((RowLayout<?>)item).isEnabled() : super.isEnabled(position);
    }

    public int getItemViewType(int position) {
        final T item = getItem (position);
        // A RowLayout item reports its own type id, which has to stay below getViewTypeCount for
        // view recycling to work.
        return item instanceof RowLayout ? ((RowLayout<?>)item).getTypeId() : super.getItemViewType(position);
    }

    public CustomFontListAdapter(ListViewContext<T> lvContext, List<T> listItems) {
        super(lvContext.getContext(), RowLayout.DEFAULT_ROW_LAYOUT, listItems);

        this.lvContext = lvContext;
        lvContext.setAdapter(this);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final T item = getItem(position);

        ViewHolder<T> viewHolder = null;
        if(convertView != null) {
            viewHolder = (ViewHolder<T>) convertView.getTag();
        }
        final RowLayout<T> rowLayout = item instanceof RowLayout ? (RowLayout<T>) (item) : (RowLayout<T>)lvContext.getRowLayout();

        // A recycled view is kept only if its holder was made for the same item class; otherwise
        // the row layout builds a view whose tag must be a ViewHolder.
        if(viewHolder == null || !ViewHolder.<T> isReusable(viewHolder, item)) {
            convertView = rowLayout.getView(lvContext, position, convertView, parent, item);
            viewHolder = (ViewHolder<T>) convertView.getTag();
        }

        rowLayout.fillView(lvContext, viewHolder, position, convertView, parent, item);
        setAlternateColor(viewHolder, position, convertView, parent, item);

        return convertView;
    }

    protected void setAlternateColor(ViewHolder<T> viewHolder, int position, View convertView, ViewGroup parent, T item) {
        if (!(item instanceof RowLayout<?>) && lvContext.isAlternateColorTextView()) {
            // Even positions get light grey and odd positions white, so rows 0 and 2 are grey; the
            // holder's tv must be set.
            viewHolder.tv.setBackgroundColor(position % 2 == 0 ? Color.rgb(233, 233, 233) : Color.WHITE);
        }
    }
}
