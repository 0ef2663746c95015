/*
 * Row view tag that records the class of the item a view was built for, which decides whether a
 * recycled view can show a new item.
 */
package solvolix.neel.com.solvolix.commons.list;

import android.widget.TextView;

public class ViewHolder<T> {

    public String classType;
    public TextView tv;

    public ViewHolder(T item) {
        this.classType = item.getClass().getName();
    }

    @Override
    public String toString() {
        return "ViewHolder::classType: " + classType;
    }

    public static <T> boolean isReusable(ViewHolder<T> oldViewHolder, T newItem) {
        return  oldViewHolder.classType.equals(newItem.getClass().getName());
    }
}
