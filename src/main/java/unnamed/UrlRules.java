package unnamed;

/**
 * The mark of the addresses a mini app web view checks before it loads them (GZLBaseWebView:
 * an address containing it goes to StreamUtils.isAllowed). No line gives the mark, so it is empty:
 * every address is checked.
 */
public final class UrlRules {
    public static final String allowedPrefix = "";

    private UrlRules() {
    }
}
