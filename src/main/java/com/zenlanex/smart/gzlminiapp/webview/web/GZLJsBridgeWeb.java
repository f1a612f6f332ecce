/*
 * Links the page's JavaScript to the native mini-app in both directions. Methods marked
 * @JavascriptInterface are called by page script and forward page ids and JSON payloads to
 * MiniApp. The other methods build "javascript:" strings and run them in the page, mostly posted
 * through EventDispatcher. setMiniApp must be called before script calls nativeInvokes,
 * onNativeDomChange, postEventToIde, viewHandlerMethodCallback or viewInvoke, because those use
 * miniApp after checking only the WebView. Most entry points return early once the WebView is
 * destroyed.
 */
package com.zenlanex.smart.gzlminiapp.webview.web;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlanex.smart.gzlminiapp.core.api.IWebViewBridge;
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp;
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppFrameworkInfo;

import unnamed.MiniAppSmartApi;
import unnamed.StatusBarUtils;
import unnamed.EventDispatcher;
import unnamed.ThemeJsProvider;
import unnamed.HdDeviceChecker;
import unnamed.MiniAppLogger;

/**
 * bridge for app
 */
@Keep
public class GZLJsBridgeWeb implements IWebViewBridge {
    private final String TAG = GZLJsBridgeWeb.class.getSimpleName() + "XiaoQi";

    private MiniApp miniApp;
    private final GZLWebView webView;
    private boolean isViewLoaded = false;

    public GZLJsBridgeWeb(GZLWebView webView) {
        this.webView = webView;
    }

    public boolean isViewLoaded() {
        return isViewLoaded;
    }

    @JavascriptInterface
    public void nativeInvokes(String invokeJsonStr, int pageId) {
        if (webView == null || webView.isDestroyed()) {
            MiniAppLogger.error(TAG, "---nativeInvokes--- webview obj is null or destroy...");
            return;
        }

        // Passes both the page id the WebView holds and the one the script supplied, so MiniApp
        // gets both and can tell them apart.
        miniApp.handleNativeInvoke(webView.getPageId(), pageId, invokeJsonStr);
    }


    @Override
    public void onIDEDomChange(String data) {
        if (webView == null || webView.isDestroyed()) {
            MiniAppLogger.error(TAG, "---onIDEDomChange--- webview obj is null or destroy...");
            return;
        }
        StringBuffer toHtml = new StringBuffer();

        // data is inserted as raw script, so it must already be a valid JavaScript expression such
        // as a JSON object.
        toHtml.append("javascript:onIDEDomChange(");
        toHtml.append(data);
        toHtml.append(");");

        // Evaluation is posted through EventDispatcher rather than run on the calling thread; any
        // exception is printed and dropped.
        EventDispatcher.post(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.evaluateJavascript(toHtml.toString(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @JavascriptInterface
    public void onNativeDomChange(String eventJsonStr) {
        if (webView == null || webView.isDestroyed()) {
            MiniAppLogger.error(TAG, "---onNativeDomChange--- webview obj is null or destroy...");
            return;
        }
        miniApp.notifyServiceEvent(webView.getPageId(), eventJsonStr);

    }

    /**
     * 处理状态栏改变
     *
     * @param isShowStatusBar 是否显示
     */
    public void onStatusBarChange(boolean isShowStatusBar) {
        if (webView == null) {
            return;
        }
        // HD devices always get a status height of 0. Otherwise the height is the real status bar
        // height when shown, or 0 when hidden.
        boolean needStatusView = !HdDeviceChecker.isHdDevice() && isShowStatusBar;
        int statusHeight = needStatusView ? StatusBarUtils.getStatusBarHeight(webView.getContext()) : 0;
        String buf = "javascript:" + "window.gzlConstant.deviceInfo.statusHeight = " +
                statusHeight;
        // Runs as a "javascript:" URL, so it goes through GZLBaseWebView's URL filter.
        webView.loadUrl(buf);
    }

    @JavascriptInterface
    public void onViewLoaded() {
        MiniAppLogger.debug("launch step", "GZLJsBridgeWeb.onViewLoaded");
        // Set before the null checks, so isViewLoaded reports true even when miniApp or the
        // WebView is missing.
        isViewLoaded = true;
        if (miniApp != null && webView != null) {
            // onPageCreated is called on the script's calling thread; the WebView callback and
            // onViewReady follow later, in that order, through EventDispatcher.
            miniApp.onPageCreated(webView.getPageId());
            EventDispatcher.post(() -> {
                webView.onViewLoaded();
                miniApp.onViewReady(webView.getPageId());
            });
        } else {
            MiniAppLogger.error(TAG, "----onViewJSLoaded.miniApp is null or WebView is null!!!----");
        }
    }

    @JavascriptInterface
    public void postEventToIde(String msg) {
        if (webView == null || webView.isDestroyed()) {
            MiniAppLogger.error(TAG, "---postEventToIde--- webview obj is null or destroy...");
            return;
        }
        miniApp.postEventToIde(msg);
    }

    @JavascriptInterface
    public void reportError(String urlStr, String message, String stackJson) {
        MiniAppLogger.error("reportError", urlStr + "  message=" + message);
        String appId = null;
        // Each value stays null when miniApp is unset, and the report is still sent with those
        // nulls.
        if (miniApp != null)  appId = miniApp.getAppId();

        String version = null;
        if (miniApp != null)  version = miniApp.getVersionCode();

        String jssdkVersion = null;
        if (miniApp != null) {
            MiniAppFrameworkInfo frameworkInfo = miniApp.getFrameworkInfo();
            jssdkVersion = frameworkInfo == null ? null : frameworkInfo.getJssdkVersion();
        }
        MiniAppSmartApi.INSTANCE.report(appId, version, jssdkVersion, urlStr, message, stackJson);
    }

    @Override
    public void serviceHandlerCallback(int handlerId, Object param) {
        if (webView == null || webView.isDestroyed()) {
            MiniAppLogger.error(TAG, "---serviceHandlerCallback--- webview obj is null or destroy...");
            return;
        }
        StringBuffer toHtml = new StringBuffer();

        toHtml.append("javascript:__gzlSendMsgCallback__(");
        // param is appended via its toString, so it must print as a JavaScript value. Example:
        // handlerId 3 and param {"a":1} give "javascript:__gzlSendMsgCallback__(3,{"a":1});".
        toHtml.append(handlerId).append(",").append(param).append(");");

        EventDispatcher.post(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.evaluateJavascript(toHtml.toString(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @JavascriptInterface
    public void viewHandlerMethodCallback(int oper, String paramStr) {
        if (webView == null || webView.isDestroyed()) {
            MiniAppLogger.error(TAG, "---viewHandlerMethodCallback--- webview obj is null or destroy...");
            return;
        }
        miniApp.onScriptError(oper, paramStr);
    }


    public void setMiniApp(MiniApp miniApp) {
        this.miniApp = miniApp;
    }

    public void updateThemeJs() {
        MiniAppLogger.debug(TAG, "updateThemeJs");
        // Uses isDarkTheme from the WebView to choose which theme script to inject, and loads it
        // as a "javascript:" URL.
        if (webView.isDarkTheme) {
            webView.loadUrl("javascript:" + ThemeJsProvider.darkScript());
        } else {
            webView.loadUrl("javascript:" + ThemeJsProvider.lightScript());
        }
    }


    @Override
    public void viewHandler(int oper, String param) {
        if (webView == null || webView.isDestroyed()) {
            MiniAppLogger.error(TAG, "---viewHandler--- webview obj is null or destroy...");
            return;
        }

        StringBuilder toHtml = new StringBuilder();

        // Example: oper 2 and param "{}" give "javascript:window.gzlJSBridge.viewHandler({},
        // window.gzlViewHandlerBack(2))", so the page's callback is built from oper.
        toHtml.append("javascript:window.gzlJSBridge.viewHandler(");
        toHtml.append(param).append(", ");
        toHtml.append("window.gzlViewHandlerBack(").append(oper).append(")");
        toHtml.append(")");
        EventDispatcher.post(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.evaluateJavascript(toHtml.toString(), null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @JavascriptInterface
    public void viewInvoke(String invokeJsonStr, int handlerId) {
        if (webView == null || webView.isDestroyed()) {
            MiniAppLogger.error(TAG, "---viewInvoke--- webview obj is null or destroy...");
            return;
        }
        // Forwards the script's handlerId with the WebView's page id, so MiniApp can route the
        // reply for this page.
        miniApp.dispatchPageEvent(webView.getPageId(), handlerId, invokeJsonStr);
    }

    /**
     * 提供几个简单的方法，给jssdk使用的api
     *
     * @param method 方法名
     * @param param  JSON格式的参数
     */
    @JavascriptInterface
    public void viewInvokeNative(String method, String param) {
        if (webView == null || webView.isDestroyed()) {
            MiniAppLogger.error(TAG, "---setBackInterceptState--- webview obj is null or destroy...");
            return;
        }

        // Only "setBackInterceptState" and "VIEW_PRELOADED" are handled; any other method name is
        // ignored without logging.
        switch (method) {
            case "setBackInterceptState":
                // param must be a JSON object; a missing "status" key reads as false, which passes
                // false to setBackEventHandler.
                boolean status = JSON.parseObject(param).getBooleanValue("status");
                if (webView != null) {
                    webView.setBackEventHandler(status);
                } else {
                    MiniAppLogger.error(TAG,"---setBackInterceptState--- webview obj is null...");
                }
                break;
            case "VIEW_PRELOADED": {
                webView.onViewPreloaded();
                break;
            }
        }
    }

    @JavascriptInterface
    public void viewPerformanceData(String dataStr) {
        JSONObject data = JSON.parseObject(dataStr);
        // Only a payload with a "pageReady" key is forwarded; the value reaches onPageReady
        // through EventDispatcher and may be null if it is not numeric.
        if (data != null && data.containsKey("pageReady")) {
            Long pageReady = data.getLong("pageReady");
            EventDispatcher.post(() -> webView.onPageReady(pageReady));
        }
    }
}
