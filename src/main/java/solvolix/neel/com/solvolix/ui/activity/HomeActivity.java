/*
 * Landing screen with two icons. A click on either opens FoodListAndRecipeActivity, passing the
 * clicked view's id as the "type" extra. On creation it may show a rating prompt and starts
 * loading an interstitial ad.
 */
package solvolix.neel.com.solvolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import solvolix.neel.com.solvolix.R;
import solvolix.neel.com.solvolix.commons.ad.InterstitialAdUtil;
import solvolix.neel.com.solvolix.commons.ui.dialog.AppRater;
import solvolix.neel.com.solvolix.commons.util.DialogUtil;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lyt_act_home);

        findViewById(R.id.saivam_icon).setOnClickListener(this);
        findViewById(R.id.asaivam_icon).setOnClickListener(this);

        // Errors from the rating prompt are swallowed so they cannot stop the screen from opening.
        try {
            AppRater.showOnStart(this);
        } catch (Throwable t) {
        }

        InterstitialAdUtil.getInstance().load(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, FoodListAndRecipeActivity.class);
        // The view id itself is the type value, so the list screen can tell the two icons apart by
        // their resource ids.
        intent.putExtra("type", view.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means this screen shows no options menu.
        return false;
    }

    @Override
    public void onBackPressed() {
        DialogUtil.toastMakeText(this, "Thank You!", Toast.LENGTH_SHORT);
        super.onBackPressed();
    }
}
