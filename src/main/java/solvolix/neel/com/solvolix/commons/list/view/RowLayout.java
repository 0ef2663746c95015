/*
 * Builds and styles one text row of a list for an item of type T. getView inflates the row layout
 * and puts a ViewHolder on it that points at the text view. fillView then sets the item's trimmed
 * text, stripped of HTML or converted for a non-Unicode font where the ListViewContext asks for
 * it, and calls decorateTextView. Each styling value set on this row through its chained setters
 * wins over the matching value from the ListViewContext. The value -9999999, or null for the text
 * colour, marks a value as unset so that the context's value is used.
 */
package solvolix.neel.com.solvolix.commons.list.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import solvolix.neel.com.solvolix.R;
import solvolix.neel.com.solvolix.commons.convertor.TamilUnicodeConvertor;
import solvolix.neel.com.solvolix.commons.list.ListViewContext;
import solvolix.neel.com.solvolix.commons.list.ViewHolder;

public class RowLayout<T> {

    // Default row layout, using the activated-state layout where available
    public final static int DEFAULT_ROW_LAYOUT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? android.R.layout.simple_list_item_activated_1 : android.R.layout.simple_list_item_1;

    private int rowLayout = DEFAULT_ROW_LAYOUT;
    /**
     * -9999999 means no text view id, and the inflated row itself is then taken as the text view.
     */
    private int textViewLayout = -9999999;
    private int textViewGravity = -9999999;
    private int textViewBgColor = -9999999;
    /**
     * Null means unset, so the ListViewContext colour is used instead.
     */
    private ColorStateList textViewTextColor;
    /**
     * Only read by toString, so a row can stand for its object as text.
     */
    private T object;
    private int typeId;
    private boolean isEnabled = true;
    private int textViewFontSize = -9999999;
    private int backgroundGraphic = -9999999;
    private boolean isBulletList;

    protected LayoutInflater mInflater;

    public RowLayout(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public RowLayout(Context context, T object) {
        this(context);
        setObject(object);
    }

    public RowLayout(Context context, int rowLayout, int textViewLayout) {
        this(context);
        setRowLayout(rowLayout);
        setTextViewLayout(textViewLayout);
    }

    public int getRowLayout() {
        return rowLayout;
    }

    /**
     * Each setter returns this so that calls can be chained, for example
     * setTextViewGravity(g).setBulletList(true).
     */
    public RowLayout<T> setRowLayout(int rowLayout) {
        this.rowLayout = rowLayout;
        return this;
    }

    public int getTextViewLayout() {
        return textViewLayout;
    }

    public RowLayout<T> setTextViewLayout(int textViewLayout) {
        this.textViewLayout = textViewLayout;
        return this;
    }

    public int getTextViewGravity() {
        return textViewGravity;
    }

    public RowLayout<T> setTextViewGravity(int textViewGravity) {
        this.textViewGravity = textViewGravity;
        return this;
    }

    public int getTextViewBgColor() {
        return textViewBgColor;
    }

    public RowLayout<T> setTextViewBgColor(int textViewBgColor) {
        this.textViewBgColor = textViewBgColor;
        return this;
    }

    public ColorStateList getTextViewTextColor() {
        return textViewTextColor;
    }

    public RowLayout<T> setTextViewTextColor(ColorStateList textViewTextColor) {
        this.textViewTextColor = textViewTextColor;
        return this;
    }

    public T getObject() {
        return object;
    }

    public RowLayout<T> setObject(T s) {
        this.object = s;
        return this;
    }

    public int getTypeId() {
        return typeId;
    }

    public RowLayout<T> setTypeId(int typeId) {
        this.typeId = typeId;
        return this;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public RowLayout<T> setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
        return this;
    }

    public int getBackgroundGraphic() {
        return backgroundGraphic;
    }

    public RowLayout<T> setBackgroundGraphic(int backgroundGraphic) {
        this.backgroundGraphic = backgroundGraphic;
        return this;
    }

    public int getTextViewFontSize() {
        return textViewFontSize;
    }

    public RowLayout<T> setTextViewFontSize(int textViewFontSize) {
        this.textViewFontSize = textViewFontSize;
        return this;
    }

    public boolean isBulletList() {
        return isBulletList;
    }

    public RowLayout<T> setBulletList(boolean isBulletList) {
        this.isBulletList = isBulletList;
        return this;
    }

    /**
     * Returns the view of the list row
     */
    public View getView(ListViewContext<T> listViewContext, int position, View convertView, ViewGroup parent, T obj) {
        // The holder comes from getViewHolder so a subclass can supply a wider holder that its own
        // getView casts back.
        ViewHolder<T> holder = getViewHolder(obj);
        // A new row is inflated on every call and the passed convertView is replaced. Passing the
        // parent with attachToRoot false gives the row the parent's layout params without adding
        // it to the parent.
        convertView = mInflater.inflate(getRowLayout(), parent, false);

        // retrieve the text view
        if (textViewLayout == -9999999) {
            // With no text view id the root must itself be a TextView, as with DEFAULT_ROW_LAYOUT,
            // or this cast fails, and the holder is tagged on it.
            holder.tv = (TextView) convertView;
            holder.tv.setTag(holder);
            convertView = holder.tv;
        } else {
            // Otherwise the text view is found by id and the holder is tagged on the row root, so
            // callers can read it back from the returned view in either case.
            holder.tv = (TextView) convertView.findViewById(getTextViewLayout());
            convertView.setTag(holder);
        }
        return convertView;
    }

    public void fillView(ListViewContext<T> lvContext, ViewHolder<T> holder, int position, View convertView, ViewGroup parent, T obj) {
        // set the text for the text view
        String text = obj.toString();

        if (lvContext.isHtml()) {
            // Joining the Spanned result with "" keeps plain text only. For example,
            // "<b>a&amp;b</b>" becomes "a&b", and the bold styling is lost.
            text = "" + Html.fromHtml(text.trim()); // trim and convert into Html text
        } else {
            text = text.trim(); // only trims the text
        }

        // non-unicode fonts need the text converted to Bamini encoding
        if (lvContext.getTextViewFont() == null || lvContext.getTextViewFont().isUnicode()) {
            holder.tv.setText(text);
        } else {
            holder.tv.setText(TamilUnicodeConvertor.convertToBamini(text));
        }
        decorateTextView(lvContext, holder);
    }

    protected void decorateTextView(ListViewContext<T> lvContext, ViewHolder<T> holder) {
        // set the typeface
        if (lvContext.getTextViewFont() != null) {
            holder.tv.setTypeface(lvContext.getTextViewFont().getTypeface());
        }

        // The row value comes first, then the context value. For example, a row size of 18 with a
        // context size of 14 gives 18, and an unset row size gives 14. setTextSize reads the value
        // as scaled pixels.
        if (getTextViewFontSize() != -9999999) {
            holder.tv.setTextSize(getTextViewFontSize());
        } else if (lvContext.getTextViewFontSize() != -9999999f) {
            holder.tv.setTextSize(lvContext.getTextViewFontSize());
        }

        // sets the gravity of the text
        if (getTextViewGravity() != -9999999) {
            holder.tv.setGravity(getTextViewGravity());
        } else if (lvContext.getTextViewGravity() != -9999999) {
            holder.tv.setGravity(lvContext.getTextViewGravity());
        }

        // sets the text view background colour
        if (getTextViewBgColor() != -9999999) {
            holder.tv.setBackgroundColor(getTextViewBgColor());
        } else if (lvContext.getTextViewBgColor() != -9999999) {
            holder.tv.setBackgroundColor(lvContext.getTextViewBgColor());
        }

        // sets the color of the text color
        if (getTextViewTextColor() != null) {
            holder.tv.setTextColor(getTextViewTextColor());
        } else if (lvContext.getTextViewTextColor() != null) {
            holder.tv.setTextColor(lvContext.getTextViewTextColor());
        }

        // set bullet
        if (isBulletList() || lvContext.isBulletList()) {
            holder.tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bullet, 0, 0, 0);
        }

        // This runs after the background colour, so a background graphic replaces any colour set
        // above.
        if (getBackgroundGraphic() != -9999999) {
            holder.tv.setBackgroundResource(getBackgroundGraphic());
        } else if (lvContext.getBackgroundGraphic() != -9999999) {
            holder.tv.setBackgroundResource(lvContext.getBackgroundGraphic());
        }
    }

    /**
     * Override to return a holder subclass.
     */
    public ViewHolder<T> getViewHolder(T s) {
        return new ViewHolder<>(s);
    }

    @Override
    public String toString() {
        // Falls back to Object's default text when no object has been set.
        return getObject() != null ? getObject().toString() : super.toString();
    }
}
