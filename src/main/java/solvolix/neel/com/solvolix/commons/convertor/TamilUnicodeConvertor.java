package solvolix.neel.com.solvolix.commons.convertor;

/**
 * Turns Tamil Unicode text into the encoding of the Bamini font, which draws ASCII code points as
 * Tamil glyphs in visual order: the signs ெ ே ை come before their consonant, and ொ ோ ௌ are split
 * around it. Every character that is not Tamil passes through, but for the comma, which is
 * Bamini's இ and so is written as '>'.
 */
public class TamilUnicodeConvertor {

    private static final String CONSONANTS = "கஙசஞடணதநபமயரலவழளறனஜஷஸஹ";
    private static final String[] BAMINI_CONSONANTS = {"f", "q", "r", "Q", "l", "z", "j", "e", "g", "k", "a",
            "u", "y", "t", "o", "s", "w", "d", "[", "\\", "]", "`"};
    // ு and ூ have a glyph of their own for each consonant; the few forms Bamini lacks stay as they are
    private static final String[] U_FORMS = {"F", "ஙு", "R", "ஞு", "L", "Z", "J", "E", "G", "K", "A",
            "U", "Y", "T", "O", "S", "W", "D", "[{", "\\{", "]{", "`{"};
    private static final String[] UU_FORMS = {"$", "ஙூ", "R+", "ஞூ", "^", "Z}", "J}", "E}", "G+", "%", "A+",
            "&", "Y}", "T+", "ழூ", "ளூ", "W}", "D}", "[_", "\\_", "]_", "`_"};
    private static final String VOWELS = "அஆஇஈஉஊஎஏஐஒஓஔஃ";
    private static final String[] BAMINI_VOWELS = {"m", "M", ",", "<", "c", "C", "v", "V", "I", "x", "X", "xs", "\""};

    public static String convertToBamini(String text) {
        StringBuilder bamini = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int consonant = CONSONANTS.indexOf(c);
            int vowel = VOWELS.indexOf(c);
            if (text.startsWith("ஸ்ரீ", i)) {
                bamini.append('=');
                i += 3;
            } else if (consonant >= 0) {
                String withSign = i + 1 < text.length() ? withSign(consonant, text.charAt(i + 1)) : null;
                if (withSign == null) {
                    bamini.append(BAMINI_CONSONANTS[consonant]);
                } else {
                    bamini.append(withSign);
                    i++;
                }
            } else if (vowel >= 0) {
                bamini.append(BAMINI_VOWELS[vowel]);
            } else {
                bamini.append(c == ',' ? '>' : c);
            }
        }
        return bamini.toString();
    }

    /**
     * The consonant with the sign that follows it, or null where the sign is none of Tamil's.
     */
    private static String withSign(int consonant, char sign) {
        String c = BAMINI_CONSONANTS[consonant];
        switch (sign) {
            case '்':
                return c + ";";
            case 'ா':
                return c + "h";
            case 'ி':
                return "l".equals(c) ? "b" : c + "p";
            case 'ீ':
                return "l".equals(c) ? "B" : c + "P";
            case 'ு':
                return U_FORMS[consonant];
            case 'ூ':
                return UU_FORMS[consonant];
            case 'ெ':
                return "n" + c;
            case 'ே':
                return "N" + c;
            case 'ை':
                return "i" + c;
            case 'ொ':
                return "n" + c + "h";
            case 'ோ':
                return "N" + c + "h";
            case 'ௌ':
                return "n" + c + "s";
            default:
                return null;
        }
    }
}
