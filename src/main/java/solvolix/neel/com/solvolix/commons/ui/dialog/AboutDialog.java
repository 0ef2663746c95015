/*
 * Shows an About dialog with two text views. One holds HTML built from the app name, a version
 * label and the support address. The other holds text read from the raw legal resource. getAppInfo
 * also sets the dialog title, so the title is set only when onCreate runs.
 */
package solvolix.neel.com.solvolix.commons.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import solvolix.neel.com.solvolix.R;
import solvolix.neel.com.solvolix.commons.util.AppUtil;
import solvolix.neel.com.solvolix.commons.util.Config;

public class AboutDialog extends Dialog {


    public Context mContext = null;

    public AboutDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.lyt_dlg_about);

        /* Display detailed info */
        TextView tv = (TextView) this.findViewById(R.id.info_text);
        tv.setText(Html.fromHtml(getAppInfo()));
        // Linkify.ALL makes the support address and any web or phone text in the rendered info
        // tappable.
        Linkify.addLinks(tv, Linkify.ALL);

        /* Display  software legal info */
        TextView legalTextView = (TextView) this.findViewById(R.id.legal_text);
        legalTextView.setText(readRawTextFile(R.raw.legal));
        legalTextView.setLinkTextColor(Color.WHITE);
    }

    private String getAppInfo() {
        String versionName = "4.0";
        String appName = AppUtil.getAppName(mContext);
        String customerSupportEmailId = Config.getCustomerSupportEmail(mContext);

        setTitle("About " + appName);

        StringBuilder aboutBuilder = new StringBuilder();
        aboutBuilder.append("<h3>").append("Version: ").append(versionName).append("</h3>")
                .append("Contact: <br/>").append(customerSupportEmailId);

        return aboutBuilder.toString();
    }

    /**
     * Reads the raw resource one line at a time and joins the lines. readLine strips line
     * terminators, so the returned text has no line breaks. If a read fails, this returns null and
     * the text view ends up empty. The finally block closes the reader on both paths.
     */
    private String readRawTextFile(int id) {
        BufferedReader buf = new BufferedReader(new InputStreamReader(
                mContext.getResources().openRawResource(id)));
        String line = null;
        StringBuilder text = new StringBuilder();
        try {
            while ((line = buf.readLine()) != null)
                text.append(line);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                buf.close();
            } catch (IOException e) {
                //pass
            }
        }
        return text.toString();
    }

}
