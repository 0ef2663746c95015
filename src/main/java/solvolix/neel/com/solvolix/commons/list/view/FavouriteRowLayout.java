/*
 * Adds a star check box to the text row and keeps its checked state in preferences for each row
 * object. getView builds the row through the parent, which gets a FavouriteViewHolder from
 * getViewHolder, then finds the star and attaches the shared listener. fillView tags the star with
 * the row object and restores its state from PreferenceUtil.isFavourite. Toggling the star makes
 * the listener read that tag and save the new state under the object's favourite key.
 */
package solvolix.neel.com.solvolix.commons.list.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import solvolix.neel.com.solvolix.R;
import solvolix.neel.com.solvolix.commons.list.FavouriteKey;
import solvolix.neel.com.solvolix.commons.list.ListViewContext;
import solvolix.neel.com.solvolix.commons.list.ViewHolder;
import solvolix.neel.com.solvolix.commons.pref.PreferenceUtil;

public class FavouriteRowLayout<T> extends RowLayout<T> {

    /**
     * Adds the star to the base holder so fillView can reach it without another view lookup.
     */
    static class FavouriteViewHolder<T> extends ViewHolder<T> {
        CheckBox star;

        public FavouriteViewHolder(T s) {
            super(s);
        }
    }

    /**
     * Shared by all rows, it reaches its row only through the star's tag, so a star tagged with an
     * object that is not a FavouriteKey saves nothing.
     */
    private CompoundButton.OnCheckedChangeListener starCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Object obj = buttonView.getTag();
            if (obj instanceof FavouriteKey) {
                String favouriteKey = ((FavouriteKey) obj).getFavouriteKey();
                PreferenceUtil.saveFavourite(buttonView.getContext(), favouriteKey, isChecked);
            }
        }
    };

    public FavouriteRowLayout(Context context, int rowLayout, int textViewLayout) {
        super(context, rowLayout, textViewLayout);
    }

    @Override
    public View getView(ListViewContext<T> lvContext, int position, View convertView, ViewGroup parent, T obj) {
        View view = super.getView(lvContext, position, convertView, parent, obj);

        // The cast holds because the parent built this holder through the getViewHolder override
        // below and tagged it on the returned view.
        FavouriteViewHolder<T> holder = (FavouriteViewHolder<T>) view.getTag();
        holder.star =  (CheckBox) view.findViewById(R.id.favouriteButton);
        holder.star.setOnCheckedChangeListener(starCheckedChangeListener);
        return view;
    }

    @Override
    public void fillView(ListViewContext<T> lvContext, ViewHolder<T> holder, int position, View convertView, ViewGroup parent, T obj) {

        super.fillView(lvContext, holder, position, convertView, parent, obj);

        if (obj instanceof FavouriteKey) {
            // set the tag for the current check button
            FavouriteViewHolder<T> favHolder = (FavouriteViewHolder<T>) holder;
            favHolder.star.setTag(obj);

            String favouriteKey = ((FavouriteKey) obj).getFavouriteKey();
            // setChecked fires the listener, so without detaching it this restore would write the
            // stored value straight back to preferences.
            favHolder.star.setOnCheckedChangeListener(null);// remove the listener before value changed and add again
            favHolder.star.setChecked(PreferenceUtil.isFavourite(lvContext.getContext(), favouriteKey));
            favHolder.star.setOnCheckedChangeListener(starCheckedChangeListener);
        }
    }

    @Override
    public ViewHolder<T> getViewHolder(T s) {
        return new FavouriteViewHolder<>(s);
    }
}
