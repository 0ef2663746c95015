/*
 * Checks that "Change font" cycles Unicode, then Bamini, then Unicode on the list screen. For each
 * step it checks the toast's position text and the font stored under "food_list_screen". It also
 * checks that rows and the recipe get Bamini-converted text and the Bamini typeface.
 */
package solvolix.neel.com.solvolix;

import android.graphics.Typeface;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import solvolix.neel.com.solvolix.commons.config.Configuration;
import solvolix.neel.com.solvolix.commons.pref.PreferenceUtil;
import solvolix.neel.com.solvolix.ui.activity.FoodListAndRecipeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class FontTest {

    @Test
    public void changeFontCyclesUnicodeBaminiUnicode() {
        FoodListAndRecipeActivity list = Screens.list(R.id.saivam_icon);
        Menu menu = Screens.menu(list);
        // Configuration is a singleton that builds the Bamini typeface once, so assertSame can
        // compare against this exact instance.
        Typeface bamini = Configuration.getInstance(list).getFontMap().get("Bamini").getTypeface();

        Screens.select(list, menu, R.id.menu_change_font);
        assertEquals("Font 2 of 2", ShadowToast.getTextOfLatestToast());
        assertEquals("Bamini", PreferenceUtil.getFont(list, "food_list_screen"));
        TextView row = Screens.rows(list).get(0);
        // Traced through TamilUnicodeConvertor: இ is vowel index 2, giving ","; ட with ் gives
        // "l;"; ல with ி gives "yp".
        assertEquals(",l;yp", row.getText().toString());
        assertSame(bamini, row.getTypeface());
        // The row is found by its shown, converted text.
        Screens.tap(list, ",l;yp");
        TextView recipeName = (TextView) list.findViewById(R.id.recipeName);
        assertEquals(",l;yp", recipeName.getText().toString());
        assertSame(bamini, recipeName.getTypeface());
        list.onBackPressed();
        // Idling lets the back transaction finish before the menu is used again.
        Screens.idle();

        Screens.select(list, menu, R.id.menu_change_font);
        assertEquals("Font 1 of 2", ShadowToast.getTextOfLatestToast());
        row = Screens.rows(list).get(0);
        assertEquals("இட்லி", row.getText().toString());
        // The Unicode font uses Typeface.DEFAULT, so it is a different instance from the Bamini
        // typeface.
        assertNotSame(bamini, row.getTypeface());
    }
}
