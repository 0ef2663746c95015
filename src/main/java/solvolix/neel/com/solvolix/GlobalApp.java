package solvolix.neel.com.solvolix;

import android.app.Application;
import android.content.Context;

import solvolix.neel.com.solvolix.commons.exception.CustomUncaughtExceptionHandler;

/**
 * The application. Keeps its context for code that has none at hand, such as PreferenceUtil when
 * it is handed null.
 */
public class GlobalApp extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        CustomUncaughtExceptionHandler.setUncaughtExceptionHandler(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
