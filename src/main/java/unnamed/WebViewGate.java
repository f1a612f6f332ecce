package unnamed;

import android.content.Context;
import android.webkit.CookieManager;

/** Whether the phone can make a web view: a phone without the system WebView fails on its cookie store. */
public final class WebViewGate {
    private WebViewGate() {
    }

    public static boolean isWebViewAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return CookieManager.getInstance() != null;
        } catch (Throwable e) {
            return false;
        }
    }
}
