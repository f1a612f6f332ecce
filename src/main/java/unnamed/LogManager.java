package unnamed;

import android.content.Context;
import android.webkit.WebSettings;

import java.io.File;

/**
 * Holds the SDK's settings that outlive one page: the web views' cache mode (a WebSettings
 * LOAD_* value, LOAD_DEFAULT at start) and the product id and log level given at set-up.
 */
public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    private int cacheMode = WebSettings.LOAD_DEFAULT;
    private String pid;
    private int logLevel;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    /** Deletes what web views cached on disk (the WebView folder of the app's cache). */
    public void clearCache(Context context) {
        delete(new File(context.getCacheDir(), "WebView"));
    }

    public void configure(Context context, String pid, int logLevel) {
        this.pid = pid;
        this.logLevel = logLevel;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
