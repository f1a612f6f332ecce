package unnamed;

/** Whether the stencil web view may answer from its cache; a page it loads turns that off. */
public final class WebViewCacheManager {
    private static final WebViewCacheManager INSTANCE = new WebViewCacheManager();
    private volatile boolean useCache = true;

    public static WebViewCacheManager getInstance() {
        return INSTANCE;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }
}
