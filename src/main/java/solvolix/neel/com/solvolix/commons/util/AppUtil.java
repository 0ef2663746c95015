/*
 * Reads application details from the package manager: the label, version name and code, and
 * manifest meta-data. Failed lookups return a fallback instead of throwing: an empty string, 0, an
 * empty Bundle or null.
 */
package solvolix.neel.com.solvolix.commons.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppUtil {

    /**
     * The manifest label must be a string resource. When the label is a literal, labelRes is 0 and
     * getString throws.
     */
    public static String getAppName(Context context) {
        return context.getString(context.getApplicationInfo().labelRes);
    }

    @Deprecated
    public static String getAppVersion(Context context) {
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
        }
        return version;
    }

    @Deprecated
    public static int getAppVersionCode(Context context) {
        int version = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionCode;
        } catch (Exception e) {
        }
        return version;
    }

    public static Bundle getMetaData(Context context) {
        Bundle metaData = null;
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = app.metaData;
        } catch (Exception ex) {
            metaData = new Bundle();
        }

        return metaData;
    }

    /**
     * The catch also covers an app that declares no meta-data, where the bundle is null. In that
     * case, as with an absent key, the result is null.
     */
    public static String getMetaData(Context context, String key) {
        String metaData = null;
        try {
            metaData = getMetaData(context).getString(key);
        } catch (Exception e) {
        }

        return metaData;
    }
}
