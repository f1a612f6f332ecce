/*
 * Merges several TextTranslator instances into one. At each input position the translators are
 * asked in constructor order, and the first one that consumes characters wins.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class AggregateTranslator extends TextTranslator {
    private final List<TextTranslator> translators = new ArrayList<>();

    /**
     * Null arrays and null elements are skipped, so an empty aggregate returns 0.
     */
    public AggregateTranslator(TextTranslator... translators) {
        if (translators != null) {
            for (TextTranslator translator : translators) {
                if (translator != null) {
                    this.translators.add(translator);
                }
            }
        }
    }

    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        for (TextTranslator translator : this.translators) {
            int consumed = translator.translate(input, index, out);
            if (consumed != 0) {
                return consumed;
            }
        }
        return 0;
    }
}
