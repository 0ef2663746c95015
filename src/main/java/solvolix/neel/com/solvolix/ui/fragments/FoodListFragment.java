/*
 * Builds one category's food list for FoodListAndRecipeActivity and sends taps back to that
 * activity. onCreateView makes only an empty ListView. onResume fills it with the Const.Food
 * entries whose type equals the "type" argument, skipping rewarded ones while the
 * UNLOCK_REWARDED_RECIPE preference is false. The host activity must both implement
 * OnFoodSelectedListener and be a FoodListAndRecipeActivity, because the click listener and
 * updateDisplay cast getActivity() to those types. The activity's menu calls updateDisplay,
 * filter, onSortPrefChanged and onFavouriteModeChanged. Each of them does nothing until the first
 * onResume has built the adapter.
 */
package solvolix.neel.com.solvolix.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import solvolix.neel.com.solvolix.R;
import solvolix.neel.com.solvolix.commons.list.ListViewContext;
import solvolix.neel.com.solvolix.commons.list.view.FavouriteRowLayout;
import solvolix.neel.com.solvolix.commons.pref.PreferenceUtil;
import solvolix.neel.com.solvolix.list.FoodFavouriteListAdapter;
import solvolix.neel.com.solvolix.pref.Pref;
import solvolix.neel.com.solvolix.ui.activity.FoodListAndRecipeActivity;
import solvolix.neel.com.solvolix.util.Const;

/**
 * Lists the foods of the "type" argument, the home screen icon's id, each row with a star. Rewarded
 * foods are listed once a rewarded video has unlocked them.
 */
public class FoodListFragment extends Fragment {

    /**
     * Implemented by the host activity. The click listener casts getActivity() to this type, so
     * any other host throws ClassCastException on the first tap.
     */
    public interface OnFoodSelectedListener {
        void onFoodSelected(Const.Food food, int type);
    }

    /**
     * The id of the home screen icon, compared with Const.Food.type. For example, R.id.saivam_icon
     * selects IDLI, DOSAI and SAMBAR, plus POORI once unlocked.
     */
    private int type;
    private ListView listView;
    private ListViewContext<Const.Food> lvContext;
    private FoodFavouriteListAdapter adapter;
    /**
     * The unlock flag the current adapter was built with. onResume compares it with the stored
     * preference to decide whether to rebuild.
     */
    private boolean isRewardedUnlocked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "type" key must be in the arguments. If it is missing, Bundle.getInt gives 0, which
        // matches no icon id that the foods use.
        type = getArguments().getInt("type");
        listView = new ListView(getActivity());
        // The position is looked up in the adapter rather than in the enum, so a tap picks the
        // right food even after the rows have been filtered or sorted.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((OnFoodSelectedListener) getActivity()).onFoodSelected(adapter.getItem(position), type);
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows are made anew when a reward has unlocked more foods since they were made.
        boolean isUnlocked = PreferenceUtil.get(getActivity(), "UNLOCK_REWARDED_RECIPE", false);
        // The adapter is built on the first resume, and rebuilt only when the flag has changed
        // since it was built. For example, it is false when the list opens and true after
        // returning from a rewarded video, so POORI now appears. Otherwise the adapter is kept,
        // together with its filter and sort state.
        if (adapter == null || isUnlocked != isRewardedUnlocked) {
            isRewardedUnlocked = isUnlocked;
            List<Const.Food> foods = new ArrayList<Const.Food>();
            for (Const.Food food : Const.Food.values()) {
                // Foods are added in enum order, which is the order the list shows in "Sort By
                // Category".
                if (food.type == type && (!food.isRewarded || isRewardedUnlocked)) {
                    foods.add(food);
                }
            }
            lvContext = new ListViewContext<Const.Food>(getActivity());
            lvContext.setRowLayout(new FavouriteRowLayout<Const.Food>(getActivity(), R.layout.lyt_row_food, R.id.foodName));
            adapter = new FoodFavouriteListAdapter(lvContext, foods);
            // A rebuilt adapter reads favourite mode and sort order from stored preferences, so it
            // matches the menu's state.
            adapter.setFavouriteMode(Pref.isFavouriteMode(getActivity()));
            adapter.setSortByName(Pref.isSortByName(getActivity()));
        }
        // This runs on every resume, because the ListView may have been recreated by onCreateView
        // while the adapter was kept.
        listView.setAdapter(adapter);
        updateDisplay();
    }

    /**
     * Copies the activity's current font and size into the shared ListViewContext and redraws the
     * rows. The activity calls it after "Change font" and after size changes.
     */
    public void updateDisplay() {
        if (adapter != null) {
            FoodListAndRecipeActivity activity = (FoodListAndRecipeActivity) getActivity();
            lvContext.setTextViewFont(activity.getFont());
            lvContext.setTextViewFontSize(activity.getFontSize());
            adapter.notifyDataSetChanged();
        }
    }

    public void filter(String text) {
        if (adapter != null) {
            // The filter runs off the main thread and publishes its result later, so the rows do
            // not change before this call returns.
            adapter.getFilter().filter(text);
        }
    }

    public void onSortPrefChanged() {
        if (adapter != null) {
            adapter.setSortByName(Pref.isSortByName(getActivity()));
        }
    }

    public void onFavouriteModeChanged() {
        if (adapter != null) {
            adapter.setFavouriteMode(Pref.isFavouriteMode(getActivity()));
            // Switching favourite mode rebuilds the shown data, while a sort change only sets the
            // flag on the adapter.
            adapter.resetData();
        }
    }
}
