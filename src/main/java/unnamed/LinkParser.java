/*
 * Scans text with Android's Patterns.WEB_URL and returns each link's text with its start and end
 * index, in the order found. Null text gives an empty list. Every element is a LinkMatch, returned
 * under whatever Match type the caller names.
 */
package unnamed;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * Finds the web links in a message's text, with where each starts and ends.
 */
public final class LinkParser {

    public static class Match {
        private final String url;
        private final int start;
        /**
         * End is exclusive, as Matcher.end() gives it, so end minus start is the link's length.
         */
        private final int end;

        Match(String url, int start, int end) {
            this.url = url;
            this.start = start;
            this.end = end;
        }

        public String getUrl() {
            return url;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }

    public static class LinkMatch extends Match {
        LinkMatch(String url, int start, int end) {
            super(url, start, end);
        }
    }

    private LinkParser() {
    }

    /**
     * T is unchecked: every element built is a LinkMatch, so T must be Match or LinkMatch for
     * reads from the list to succeed.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Match> ArrayList<T> parse(CharSequence text) {
        ArrayList<T> matches = new ArrayList<>();
        if (text == null) {
            return matches;
        }
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            matches.add((T) new LinkMatch(m.group(), m.start(), m.end()));
        }
        return matches;
    }
}
