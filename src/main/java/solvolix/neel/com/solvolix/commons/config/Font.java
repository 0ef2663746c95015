package solvolix.neel.com.solvolix.commons.config;

import android.graphics.Typeface;

/**
 * A font the text can be shown in. Text for a font that is not Unicode is converted first.
 */
public class Font {

    private final String name;
    private final boolean isUnicode;
    private final Typeface typeface;

    public Font(String name, boolean isUnicode, Typeface typeface) {
        this.name = name;
        this.isUnicode = isUnicode;
        this.typeface = typeface;
    }

    public String getName() {
        return name;
    }

    public boolean isUnicode() {
        return isUnicode;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
