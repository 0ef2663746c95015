/*
 * Shows the Const.Food passed as the "food" argument. Its Tamil name and its recipe string
 * resource each go through the host FoodListAndRecipeActivity, which converts the text for the
 * current font and supplies the typeface and size. On back, it shows an interstitial ad and
 * returns true.
 */
package solvolix.neel.com.solvolix.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import solvolix.neel.com.solvolix.R;
import solvolix.neel.com.solvolix.commons.ad.InterstitialAdUtil;
import solvolix.neel.com.solvolix.ui.activity.FoodListAndRecipeActivity;
import solvolix.neel.com.solvolix.ui.listener.OnBackPressedListener;
import solvolix.neel.com.solvolix.util.Const;

/**
 * Shows the name and recipe of the "food" argument in the screen's font.
 */
public class RecipeFragment extends Fragment implements OnBackPressedListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.lyt_frg_recipe, container, false);
        Const.Food food = (Const.Food) getArguments().getSerializable("food");
        show((TextView) view.findViewById(R.id.recipeName), food.name);
        show((TextView) view.findViewById(R.id.recipeText), getString(food.recipe));
        return view;
    }

    private void show(TextView textView, String text) {
        FoodListAndRecipeActivity activity = (FoodListAndRecipeActivity) getActivity();
        // The text is converted before the typeface is applied. For Bamini, இட்லி becomes ",l;yp",
        // and those code points are what the Bamini typeface draws as Tamil.
        textView.setText(activity.changeCharset(text));
        // setTextSize(float) takes scaled pixels, so the activity's size is in sp.
        textView.setTypeface(activity.getFont().getTypeface());
        textView.setTextSize(activity.getFontSize());
    }

    /**
     * Shows the interstitial that the home screen loaded, then lets the activity go back to the
     * list.
     */
    @Override
    public boolean onBackPressed() {
        InterstitialAdUtil.getInstance().show(getActivity());
        return true;
    }
}
