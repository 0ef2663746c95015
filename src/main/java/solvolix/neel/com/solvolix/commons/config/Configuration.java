package solvolix.neel.com.solvolix.commons.config;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fonts of the app: the system's Unicode font first (the default), then Bamini from the
 * assets. "Change font" cycles through them in this order.
 */
public class Configuration {

    private static Configuration instance;

    private final List<Font> fonts;
    private final Map<String, Font> fontMap = new HashMap<String, Font>();

    private Configuration(Context context) {
        fonts = Arrays.asList(new Font("Unicode", true, Typeface.DEFAULT),
                new Font("Bamini", false, Typeface.createFromAsset(context.getAssets(), "fonts/Bamini.ttf")));
        for (Font font : fonts) {
            fontMap.put(font.getName(), font);
        }
    }

    public static synchronized Configuration getInstance(Context context) {
        if (instance == null) {
            instance = new Configuration(context.getApplicationContext());
        }
        return instance;
    }

    public List<Font> getFonts() {
        return fonts;
    }

    public Map<String, Font> getFontMap() {
        return fontMap;
    }
}
