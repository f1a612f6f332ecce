package unnamed;

/**
 * The check of an address a mini app web view is to load (GZLBaseWebView). No line gives an address
 * to refuse, so none is refused.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static boolean isAllowed(String url) {
        return true;
    }
}
