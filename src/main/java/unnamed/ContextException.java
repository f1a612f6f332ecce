/*
 * Builds runtime exceptions whose message quotes the input string, with the offending character,
 * range or tail wrapped in brackets and long surroundings shortened. The static factories only
 * choose the span; a single shared formatter writes the text.
 */
package unnamed;

public final class ContextException extends RuntimeException {

      private ContextException(String message, String str) {
        super(message);
    }

    public static ContextException atIndex(String message, String str, int index) {
        return new ContextException(buildMessage(message, str, index, index + 1), str);
    }

    public static ContextException withMessage(String message, String str) {
        return new ContextException(message, str);
    }

    /**
     * When more than 8 characters lie on a side of the bracketed span, only 5 of them are kept and
     * the cut is marked with "...". A negative end runs the span to the string's end. For
     * "abcdefghijklmnop" with start 10 and end 11 this gives "msg: ...fghij[k]lmnop", because only
     * 5 characters follow.
     */
    private static String buildMessage(String message, String str, int start, int end) {
        if (end < 0) {
            end = str.length();
        }
        StringBuilder result = new StringBuilder(message);
        result.append(": ");
        if (start > 8) {
            result.append("...");
            result.append(str, start - 5, start);
        } else {
            result.append(str, 0, start);
        }
        result.append('[');
        result.append(str.substring(start, end));
        result.append(']');
        if (str.length() - end > 8) {
            result.append(str, end, end + 5);
            result.append("...");
        } else {
            result.append(str, end, str.length());
        }
        return result.toString();
    }

    public static ContextException atRange(String message, String str, int start, int end) {
        return new ContextException(buildMessage(message, str, start, end), str);
    }

    public static ContextException atPosition(String message, String str, int position) {
        return new ContextException(buildMessage(message, str, position, -1), str);
    }

    /**
     * Returns itself without recording the call stack, so these exceptions carry no stack frames.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
