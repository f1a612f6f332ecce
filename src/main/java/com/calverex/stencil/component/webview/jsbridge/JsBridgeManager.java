package com.calverex.stencil.component.webview.jsbridge;

import android.webkit.WebView;

import com.calverex.stencil.component.webview.webview.ThingWebView;

import java.util.Map;
import java.util.WeakHashMap;

import unnamed.HybridLog;
import unnamed.PluginManager;

/**
 * Hands a stencil web page's native calls ("hybrid://method:port/callbackId?args") to the plugins of
 * its web view: the method is the plugin action, the args its parameters; the page hears the answer
 * through the view's responder, a failure when no plugin takes the action.
 */
public class JsBridgeManager {
    private static final JsBridgeManager INSTANCE = new JsBridgeManager();
    private final Map<WebView, PluginManager> managers = new WeakHashMap<>();

    public static JsBridgeManager getInstance() {
        return INSTANCE;
    }

    /** Ready from its creation: nothing more to set up. */
    public void init() {
    }

    public synchronized void register(WebView view, PluginManager manager) {
        if (manager == null) {
            managers.remove(view);
        } else {
            managers.put(view, manager);
        }
    }

    public void dispatch(ThingWebView view, String url) {
        if (view == null || url == null || !url.startsWith("hybrid://")) {
            return;
        }
        String rest = url.substring("hybrid://".length());
        int query = rest.indexOf('?');
        String args = query < 0 ? "" : rest.substring(query + 1);
        String head = query < 0 ? rest : rest.substring(0, query);
        int colon = head.indexOf(':');
        String method = colon < 0 ? head : head.substring(0, colon);
        PluginManager manager;
        synchronized (this) {
            manager = managers.get(view);
        }
        HybridLog.debug("JsBridgeManager", "call " + method);
        if (manager == null || !manager.handle(method, args, view.getCallBackContext())) {
            view.getCallBackContext().fail();
        }
    }
}
