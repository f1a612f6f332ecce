package unnamed;

import android.content.Context;
import android.webkit.WebView;

import com.calverex.stencil.component.webview.jsbridge.JsBridgeManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stencil web view's plugins by name, asked in the order they were added for each native call of
 * its page (JsBridgeManager). Plugins have no lifecycle of their own: pause, resume and scrolling
 * reach none; destroying drops them.
 */
public class PluginManager {
    private final WebView webView;
    private final Map<String, Object> plugins = new LinkedHashMap<>();

    public PluginManager(Context context, WebView webView) {
        this.webView = webView;
        JsBridgeManager.getInstance().register(webView, this);
    }

    public synchronized void addPlugin(String name, Object plugin) {
        plugins.put(name, plugin);
    }

    public synchronized Object getPlugin(String name) {
        return plugins.get(name);
    }

    /** Whether a plugin took the action. */
    public boolean handle(String action, String params, PluginResponder responder) {
        Object[] all;
        synchronized (this) {
            all = plugins.values().toArray();
        }
        for (Object plugin : all) {
            if (plugin instanceof PluginHandler && ((PluginHandler) plugin).handle(action, params, responder)) {
                return true;
            }
        }
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onScrollChanged(int l, int t, int oldL, int oldT) {
    }

    public synchronized void onDestroy() {
        plugins.clear();
        JsBridgeManager.getInstance().register(webView, null);
    }
}
