/*
 * Bundles the context, display settings and row layout that a list adapter and its row layouts
 * read while drawing rows. CustomFontListAdapter's constructor registers itself here through
 * setAdapter, so one object passed to each row layout call reaches both the settings and the
 * adapter. The default row layout is created lazily on first request.
 */
package solvolix.neel.com.solvolix.commons.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ArrayAdapter;

import java.util.HashMap;
import java.util.Map;

import solvolix.neel.com.solvolix.commons.config.Font;
import solvolix.neel.com.solvolix.commons.list.view.RowLayout;

public class ListViewContext<T> {

    /**
     * Set by the adapter's constructor and null until then.
     */
    private ArrayAdapter<T> adapter;
    /**
     * Handed to the ArrayAdapter superclass and used to build the default row layout.
     */
    private Context context;

    /**
     * -9999999, also as the float font size, means "unset". Readers compare against it;
     * for example, getViewTypeCount falls back to the default while typeCount is still -9999999. A
     * real value equal to it would be read as unset.
     */
    private int backgroundGraphic = -9999999;
    private Font textViewFont;
    private float textViewFontSize = -9999999f; //hack for unset
    private int textViewGravity = -9999999; //hack for unset
    private boolean isHtml;
    private boolean isBulletList;
    private ColorStateList textViewTextColor;
    private int textViewBgColor = -9999999;
    /**
     * Read by setAlternateColor; only rows whose item is not a RowLayout are striped.
     */
    private boolean isAlternateColorTextView;
    /**
     * Once set, it must exceed every type id returned by getItemViewType.
     */
    private int typeCount = -9999999;
    private RowLayout<T> rowLayout;

    /**
     * Holds free-form extra arguments keyed by any object; it starts empty, and setCustomArgMap
     * may replace it, even with null.
     */
    private Map<Object, Object> customArgMap = new HashMap<Object, Object>();

    public ListViewContext(Context context) {
        this.context = context;
    }

    public ArrayAdapter<T> getAdapter() {
        return adapter;
    }

    public void setAdapter(ArrayAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Font getTextViewFont() {
        return textViewFont;
    }

    public void setTextViewFont(Font textViewFont) {
        this.textViewFont = textViewFont;
    }

    public float getTextViewFontSize() {
        return textViewFontSize;
    }

    public void setTextViewFontSize(float textViewFontSize) {
        this.textViewFontSize = textViewFontSize;
    }

    public int getTextViewGravity() {
        return textViewGravity;
    }

    public void setTextViewGravity(int textViewGravity) {
        this.textViewGravity = textViewGravity;
    }

    public ColorStateList getTextViewTextColor() {
        return textViewTextColor;
    }

    public void setTextViewTextColor(ColorStateList textViewTextColor) {
        this.textViewTextColor = textViewTextColor;
    }

    public int getTextViewBgColor() {
        return textViewBgColor;
    }

    public void setTextViewBgColor(int textViewBgColor) {
        this.textViewBgColor = textViewBgColor;
    }

    public int getBackgroundGraphic() {
        return backgroundGraphic;
    }

    public void setBackgroundGraphic(int backgroundGraphic) {
        this.backgroundGraphic = backgroundGraphic;
    }

    public boolean isHtml() {
        return isHtml;
    }

    public void setHtml(boolean isHtml) {
        this.isHtml = isHtml;
    }

    public boolean isBulletList() {
        return isBulletList;
    }

    public void setBulletList(boolean isBulletList) {
        this.isBulletList = isBulletList;
    }

    public boolean isAlternateColorTextView() {
        return isAlternateColorTextView;
    }

    public void setAlternateColorTextView(boolean isAlternateColorTextView) {
        this.isAlternateColorTextView = isAlternateColorTextView;
    }

    public int getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }

    public RowLayout<T> getRowLayout() {
        // Creates the default RowLayout on the first call, using the context current at that
        // moment; later setContext calls do not rebuild it.
        return rowLayout != null ? rowLayout : (rowLayout = new RowLayout<T>(context));
    }

    /**
     * Replaces the shared layout used for items that are not themselves RowLayouts.
     */
    public void setRowLayout(RowLayout<T> rowLayout) {
        this.rowLayout = rowLayout;
    }

    public Map<Object, Object> getCustomArgMap() {
        return customArgMap;
    }

    public void setCustomArgMap(Map<Object, Object> customArgMap) {
        this.customArgMap = customArgMap;
    }
}
