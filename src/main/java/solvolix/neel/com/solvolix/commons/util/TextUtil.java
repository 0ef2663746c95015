package solvolix.neel.com.solvolix.commons.util;

import java.util.regex.Pattern;

import solvolix.neel.com.solvolix.commons.config.Font;
import solvolix.neel.com.solvolix.commons.convertor.TamilUnicodeConvertor;

public class TextUtil {
    private static Pattern pattern = Pattern.compile("\\s+");

    /**
     * Non-Unicode fonts get the text converted with convertToBamini. Unicode fonts get it
     * unchanged.
     */
    public static String changeCharset(Font font, String content) {
        if (!font.isUnicode())
            return TamilUnicodeConvertor.convertToBamini(content);
        return content;
    }

    public static String removeWhiteSpaces(String text) {
        //Replaces each run of whitespace characters by a single space
        return pattern.matcher(text).replaceAll(" ");
    }

    /**
     * Trimming first means outer whitespace is dropped rather than encoded. Example: " a  b "
     * becomes "a%20b".
     */
    public static String removeWhiteSpaceInUrl(String url) {
        //Replaces each run of whitespace characters by %20
        return pattern.matcher(url.trim()).replaceAll("%20");
    }
}
