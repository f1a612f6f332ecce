package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * Warms up the system WebView once, so the first web page opens faster: a WebView is made on the main thread
 * (where WebViews must be made) and kept.
 */
public final class WebPreloader {
    private static final WebPreloader INSTANCE = new WebPreloader();

    private volatile WebView preloaded;

    private WebPreloader() {
    }

    public static WebPreloader getInstance() {
        return INSTANCE;
    }

    /** The container's start: the kept web view loads its page again. */
    public void reload() {
        WebView view = preloaded;
        if (view != null) {
            new Handler(Looper.getMainLooper()).post(view::reload);
        }
    }

    /** A script run in the kept web view (the theme's new mode, say). */
    public void evaluateJavascript(String script) {
        WebView view = preloaded;
        if (view != null) {
            new Handler(Looper.getMainLooper()).post(() -> view.evaluateJavascript(script, null));
        }
    }

    public void preload() {
        if (preloaded != null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (preloaded == null) {
                preloaded = new WebView(ServiceLocator.getApplication());
            }
        });
    }
}
