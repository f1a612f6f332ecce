package unnamed;

import android.content.Context;
import android.webkit.WebView;

/** A web page's native plugin: it takes the actions it knows and answers through a responder. */
public abstract class PluginHandler {
    protected Context context;
    protected WebView webView;

    public void initialize(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /** Handles the action and returns true, or returns false so another plugin can take it. */
    public abstract boolean handle(String action, String params, PluginResponder responder);
}
