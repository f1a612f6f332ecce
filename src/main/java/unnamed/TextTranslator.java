/*
 * Unescapes HTML-style entities through one shared translator built once in a static block; the
 * static translate does not go through the abstract per-index method.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.text.translate.CharSequenceTranslator;
import org.apache.commons.text.translate.EntityArrays;
import org.apache.commons.text.translate.LookupTranslator;
import org.apache.commons.text.translate.NumericEntityUnescaper;

public abstract class TextTranslator {
    private static CharSequenceTranslator translator;

    static {
        // At each position the aggregate tries the translators in order: basic entities such as
        // &amp; and &lt;, then &apos;, then numeric entities, so "&lt;b&gt;&#65;" becomes "<b>A".
        translator = new org.apache.commons.text.translate.AggregateTranslator(new CharSequenceTranslator[]{
                new LookupTranslator(EntityArrays.BASIC_UNESCAPE),
                new LookupTranslator(EntityArrays.APOS_UNESCAPE),
                new NumericEntityUnescaper(new NumericEntityUnescaper.OPTION[0])
        });
    }

    public static String translate(CharSequence input) {
        return translator.translate(input);
    }

    /**
     * Translates the code point(s) at index into out; returns how many chars were consumed, 0 for
     * none.
     */
    public abstract int translate(CharSequence input, int index, Writer out) throws IOException;
}
