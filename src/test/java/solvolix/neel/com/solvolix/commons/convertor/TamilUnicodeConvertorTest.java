/*
 * Checks TamilUnicodeConvertor.convertToBamini on fixed inputs, comparing each Tamil Unicode
 * string with the exact Bamini-font ASCII output expected. The cases cover whole words, vowel
 * signs placed before or around the consonant, and syllables with a glyph of their own. They also
 * check non-Tamil text, which passes through unchanged except that an input comma is rewritten.
 */
package solvolix.neel.com.solvolix.commons.convertor;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static solvolix.neel.com.solvolix.commons.convertor.TamilUnicodeConvertor.convertToBamini;

public class TamilUnicodeConvertorTest {

    @Test
    public void workedExamples() {
        assertEquals(",l;yp", convertToBamini("இட்லி"));
        assertEquals("Njhir", convertToBamini("தோசை"));
        assertEquals("rhk;ghu;", convertToBamini("சாம்பார்"));
        assertEquals("Nfhop Fok;G", convertToBamini("கோழி குழம்பு"));
        assertEquals("kPd; tWty;", convertToBamini("மீன் வறுவல்"));
        assertEquals("G+up", convertToBamini("பூரி"));
    }

    @Test
    public void signsBeforeAndAroundTheConsonant() {
        // The syllables are separated by spaces that come through unchanged, so each expected
        // token pairs in order with one input syllable.
        assertEquals("nf Nf if", convertToBamini("கெ கே கை"));
        assertEquals("nfh Nfh nfs", convertToBamini("கொ கோ கௌ"));
    }

    @Test
    public void glyphsOfTheirOwn() {
        assertEquals("F $ R+ [{ `_", convertToBamini("கு கூ சூ ஜு ஹூ"));
        assertEquals("b B fp fP", convertToBamini("டி டீ கி கீ"));
        assertEquals("= ]; \\h", convertToBamini("ஸ்ரீ ஸ் ஷா"));
        assertEquals("mMxs\"", convertToBamini("அஆஔஃ"));
    }

    @Test
    public void textThatIsNotTamilPassesThroughButTheComma() {
        assertEquals("Idli 2 pcs. (hot)", convertToBamini("Idli 2 pcs. (hot)"));
        // A comma between two Tamil letters does not come out as a comma, unlike the spaces and
        // punctuation above.
        assertEquals(",>f", convertToBamini("இ,க"));
    }
}
