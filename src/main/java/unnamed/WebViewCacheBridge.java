/*
 * Answers four plugin actions about web-view caching and debugging. handle routes each action name
 * to one method and returns false for any other name; each method reports through the
 * PluginResponder. Enabling and disabling the cache go through LogManager's cache mode. The mode
 * seen before disabling is kept in a static field so that enabling can restore it.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewCacheBridge extends PluginHandler {
    private static int savedCacheMode = WebSettings.LOAD_DEFAULT;
    private boolean debugEnabled = false;

    @Override
    public boolean handle(String action, String params, PluginResponder pluginResponder) {
        if ("clearThingWebViewCache".equals(action)) {
            clearCache(params, pluginResponder);
            return true;
        } else if ("setThingWebViewCacheEnabled".equals(action)) {
            setCacheEnabled(params, pluginResponder);
            return true;
        } else if ("isThingWebViewCacheEnabled".equals(action)) {
            getCacheEnabledStatus(params, pluginResponder);
            return true;
        } else if (!"setWebViewDebugEnabled".equals(action)) {
            return false;
        } else {
            setDebugEnabled(params, pluginResponder);
            return true;
        }
    }

    public final void clearCache(String params, PluginResponder pluginResponder) {
        // params are ignored; the responder succeeds once the clear call returns.
        LogManager.getInstance().clearCache(context);
        pluginResponder.success();
    }

    public final void getCacheEnabledStatus(String params, PluginResponder pluginResponder) {
        ResultMap resultMap = new ResultMap();
        // Mode 0 is the value setCacheEnabled writes to disable caching, so only it reads as
        // disabled; the flag is sent as the string "true" or "false".
        if (LogManager.getInstance().getCacheMode() == 0) {
            resultMap.put("enabled", "false");
        } else {
            resultMap.put("enabled", "true");
        }
        pluginResponder.success(resultMap);
    }

    public final void setCacheEnabled(String params, PluginResponder pluginResponder) {
        try {
            // A missing enabled key counts as false and disables caching; params that are not
            // valid JSON end in fail() with nothing changed.
            boolean optBoolean = new JSONObject(params).optBoolean("enabled", false);
            LogManager manager = LogManager.getInstance();
            // savedCacheMode is static, so it is shared by every instance. If true comes before
            // any false, the mode is set to its initial value, LOAD_DEFAULT.
            if (optBoolean) {
                manager.setCacheMode(savedCacheMode);
            } else {
                savedCacheMode = manager.getCacheMode();
                manager.setCacheMode(0);
            }
            pluginResponder.success();
        } catch (Exception e) {
            pluginResponder.fail();
        }
    }

    public final void setDebugEnabled(String params, PluginResponder pluginResponder) {
        ResultMap resultMap = new ResultMap();
        // Throwable is caught, so both JSON parse errors and a failing WebView call end in fail
        // with an error entry.
        try {
            boolean optBoolean = new JSONObject(params).optBoolean("enabled", false);
            WebView.setWebContentsDebuggingEnabled(optBoolean);
            this.debugEnabled = optBoolean;
            pluginResponder.success();
        } catch (Throwable e) {
            resultMap.put("error", "failed to enable debugging");
            pluginResponder.fail(resultMap);
        }
    }
}
