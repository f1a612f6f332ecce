package com.calverex.stencil.component.webview.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.calverex.smart.api.context.IOriginContext;
import com.calverex.stencil.component.webview.jsbridge.JsBridgeManager;

import java.util.Map;

import unnamed.AppEventPlugin;
import unnamed.AppGlobals;
import unnamed.ClientConstants;
import unnamed.ContextProvider;
import unnamed.EventIds;
import unnamed.EventService;
import unnamed.HybridLog;
import unnamed.HybridWebException;
import unnamed.JsCallbackRegistry;
import unnamed.PluginHandler;
import unnamed.PluginManager;
import unnamed.PluginResponder;
import unnamed.SdkVersionUtil;
import unnamed.ThingWebChromeClient;
import unnamed.ThingWebViewClient;
import unnamed.WebTaskManager;
import unnamed.WebUIModel;
import unnamed.WebViewCacheManager;
import unnamed.WebViewInitHelper;

@Deprecated
public class ThingWebView extends WebView implements Handler.Callback {
    protected ThingWebChromeClient chromeClient;
    protected ThingWebViewClient viewClient;
    protected PluginManager pluginManager;
    protected boolean available;
    protected Context context;
    /**
     * Id source for evaluateWithCallback. It is pre-incremented, so the first id handed out is
     * 1001 and each later call gets the next integer.
     */
    private int callbackId = 1000;
    /**
     * Bound to the main looper with this view as its callback, so postMessage from any thread ends
     * up in handleMessage on the UI thread.
     */
    protected Handler handler = null;
    private WebUIModel uiModel = null;

    protected boolean supportDownload = true;

    /**
     * 是否展示加载时的等待提示
     */
    private boolean showWaitingHint = true;
    /**
     * Time of the most recent 402 message. Zero means none has arrived yet, which suppresses the
     * delayed hint in case 401.
     */
    private long lastHiddenTime = 0;
    /**
     * This is static, so once one instance finds native evaluation unusable, every instance in the
     * process switches to the javascript: URL fallback.
     */
    private static boolean nativeEvaluateSupported = true;

    public ThingWebView(Context context, AttributeSet attributeSet) {
        // The IOriginContext unwrap is repeated here because no statement can run before super.
        // Both the WebView base and the context field therefore receive the same unwrapped
        // context.
        super((context instanceof IOriginContext) ? ((IOriginContext) context).getOriginContext() : context, attributeSet);
        this.context = (context instanceof IOriginContext) ? ((IOriginContext) context).getOriginContext() : context;
        initSettings();
    }

    private void initSettings() {
        // The handler is created before anything else, so the JS bridge and postMessage have a
        // target; destroy later clears its queue.
        handler = new Handler(Looper.getMainLooper(), this);
        viewClient = new ThingWebViewClient(context);
        // Each client field and the client installed in WebView are set together, so the fields
        // always match what WebView uses.
        super.setWebViewClient(viewClient);
        chromeClient = new ThingWebChromeClient(context);
        super.setWebChromeClient(chromeClient);
        setVerticalScrollBarEnabled(false);
        requestFocus();
        CookieManager.getInstance().setAcceptCookie(true);
        WebSettings webSettings = getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setBuiltInZoomControls(true);
        String name = AppGlobals.getInstance().getAppName();
        String version = AppGlobals.getInstance().getAppVersion();
        // The app tag is added only when both name and version are non-empty. For example, a name
        // of App and a version of 2.1 append " ThingApp(App/2.1)", and then the global suffix is
        // always appended after it.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(version)) {
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " ThingApp(" + name + "/" + version + ")");
        }
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + AppGlobals.userAgentSuffix);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        // The database path is built from the package name and reused as the geolocation database
        // path.
        String databasePath = "/data/data/" + context.getPackageName() + "/databases";
        webSettings.setDatabasePath(databasePath);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setDomStorageEnabled(true);

        webSettings.setAppCacheEnabled(true);
        if (context != null && context.getCacheDir() != null) {
            webSettings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        }
        webSettings.setTextZoom(100);


        ClientConstants.init();
        WebView.setWebContentsDebuggingEnabled(ContextProvider.isDebug);

        // The same API 17 guard also exists in the addJavascriptInterface override; on older
        // devices the bridge is never registered.
        if (SdkVersionUtil.isAtLeastApi17()) {
            addJavascriptInterface(new JsBridge(), "ThingWebView_Native");
        }
        JsBridgeManager.getInstance().init();

        // The plugin manager must exist before dispatchEvent, which silently drops registrations
        // while pluginManager is null.
        pluginManager = new PluginManager(context, this);
        PluginHandler SystemPlugin = new AppEventPlugin();
        SystemPlugin.initialize(context, this);
        dispatchEvent("AppEvent", SystemPlugin);

        uiModel = new WebUIModel(context, this);
        setDownloadListener(new DownloadHandler());
        WebViewInitHelper.init();
        // available becomes true only here, so loadUrl, postUrl, and loadData calls made before
        // this point do nothing.
        available = true;

        // Reads hb_show_waiting_hint from the context theme, defaulting to true. The flag only
        // decides whether case 400 sets the loading text.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{com.calverex.smart.base.R.attr.hb_show_waiting_hint});
        showWaitingHint = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }

    public void dispatchEvent(String eventID, Object pluginBase) {
        if (pluginManager != null) {
            pluginManager.addPlugin(eventID, pluginBase);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Below API 17 the request is logged and dropped rather than passed on to WebView.
        if (!SdkVersionUtil.isAtLeastApi17()) {
            HybridLog.error("HybridWebView", "addJavascriptInterface is disabled " +
                    "before API level 17 for security reason.");
        } else {
            super.addJavascriptInterface(object, name);
        }
    }

    /**
     * 执行Javascript脚本
     */
    public void runJavascript(String javascript) {
        // A null callback means that, after a fallback, the script runs through a plain
        // javascript: URL and its result is discarded.
        evaluateJavascript(javascript, null);
    }

    /**
     * 调用插件
     */
    public Object invokePlugin(String className) {
        if (pluginManager == null) {
            return null;
        }
        return pluginManager.getPlugin(className);
    }

    @Override
    public void destroy() {
        // The available flag makes destroy run only once; repeated calls return immediately.
        if (!available) {
            return;
        }

        available = false;

        // The super setters are used because the overrides below throw on null.
        super.setWebViewClient(null);
        super.setWebChromeClient(null);
        viewClient = null;
        chromeClient = null;
        // pluginManager is always non-null here, because initSettings runs in the constructor and
        // available is true.
        pluginManager.onDestroy();
        WebTaskManager.getInstance().cancelAll();
        // Dropping queued messages keeps handleMessage from reaching uiModel or showing toasts
        // after teardown.
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
        // Any exception from WebView's own destroy is swallowed, so teardown finishes quietly.
        try {
            super.destroy();
        } catch (Exception e) {
        }
    }

    public void postMessage(int what, Object obj) {
        if (handler != null) {
            // Message.obtain reuses a pooled message; the Handler recycles it after handleMessage
            // returns.
            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void evaluateJavascript(String script, final ValueCallback<String> resultCallback) {
        // The prefix check ignores case, and the 11 characters of "javascript:" are removed. For
        // example, "JavaScript:f()" becomes "f()". script must not be null.
        if (script.toLowerCase().startsWith("javascript:")) {
            script = script.substring(11);
        }

        if (nativeEvaluateSupported) {
            try {
                super.evaluateJavascript(script, resultCallback);
            } catch (NoSuchMethodError exception) {
                // After marking native evaluation unsupported, the recursive call takes the else
                // branch, so it recurses only once.
                nativeEvaluateSupported = false;
                evaluateJavascript(script, resultCallback);
            } catch (IllegalStateException exception) {
                nativeEvaluateSupported = false;
                evaluateJavascript(script, resultCallback);
            }
        } else {
            // Both fallback routes go through the overridden loadUrl, so they are ignored after
            // destroy and they turn caching off like any other load.
            if (resultCallback == null) {
                loadUrl("javascript:" + script);
            } else {
                evaluateWithCallback(script, resultCallback);
            }
        }
    }

    public void evaluateWithCallback(String script, final ValueCallback<String> callback) {
        // The callback is stored under the id string, so a reply carrying
        // "thingNativeCallback/1001/" can be matched back to it.
        int callbackId = ++this.callbackId;
        JsCallbackRegistry.register(String.valueOf(callbackId), callback);

        // The script is wrapped in a function whose result is logged to the console. Objects are
        // JSON.stringify'd, strings are wrapped in double quotes, and other values are logged as
        // they are.
        loadUrl("javascript:console.log('thingNativeCallback/" + callbackId
                + "/'+function(){var s = " + script
                + "; return (typeof s === 'object' ? JSON.stringify(s) : typeof s === 'string' ? '\"' + s + '\"' : s);}())");
    }

    public PluginResponder getCallBackContext() {
        // A new responder bound to this view is created on each call.
        return new PluginResponder(this);
    }

    /**
     * This returns the main-looper handler owned by this view rather than the one supplied by
     * View.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public WebUIModel getUIModel() {
        return uiModel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 400 always shows the loading UI; the loading text is set only when showWaitingHint
            // is true.
            case 400:
                if (showWaitingHint) {
                    uiModel.setLoadingMessage(context.getString(com.calverex.smart.base.R.string.hb_loading));
                }
                uiModel.showLoading(1);
                return true;
            case 401:
                uiModel.hideLoading();
                uiModel.onLoadFinished();
                // This compares against the last 402. With a 402 at t = 10000 ms and a 401 at t =
                // 14000 ms, 4000 is greater than 3000, so the hint shows. lastHiddenTime is not
                // reset, so later 401s compare against the same 402.
                if (lastHiddenTime != 0 && System.currentTimeMillis() - lastHiddenTime > 3000) {
                    uiModel.showDelayedHint();
                }
                return true;
            case 402:
                uiModel.hideLoadingDelayed();
                lastHiddenTime = System.currentTimeMillis();
                return true;
            case 403:
                uiModel.hideLoading();
                return true;
            case 404:
                Toast.makeText(context, com.calverex.smart.base.R.string.hb_load_failed_toast, Toast.LENGTH_LONG).show();
                return true;
            case 405:
                Toast.makeText(context, "Save Failed", Toast.LENGTH_LONG).show();
                return true;
            // Returning false lets the Handler fall through to its own handleMessage for any other
            // code.
            default:
                return false;
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Calls are ignored once the view is unavailable.
        if (!available) {
            return;
        }
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                                    String historyUrl) {
        if (!available) {
            return;
        }
        HybridLog.debug("HybridWebView", "loadDataWithBaseURL: baseUrl=" + baseUrl);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        // A null url, or a call after destroy, is silently ignored.
        if (!available || url == null) {
            return;
        }

        HybridLog.debug("HybridWebView", "loadUrl: url=" + url);
        super.loadUrl(url);

        // After each accepted load, the shared WebViewCacheManager is told not to use its cache.
        WebViewCacheManager.getInstance().setUseCache(false);
    }

    @TargetApi(11)
    @Override
    public void onPause() {
        // Pending WebTaskManager tasks are cancelled before plugins are paused and before WebView
        // itself pauses.
        WebTaskManager.getInstance().cancelAll();
        if (pluginManager != null) {
            pluginManager.onPause();
        }
        super.onPause();
        EventService.getInstance().onEvent(EventIds.WEB_VIEW_PAUSE);
    }

    @TargetApi(11)
    @Override
    public void onResume() {
        if (pluginManager != null) {
            pluginManager.onResume();
        }
        super.onResume();
        EventService.getInstance().onEvent(EventIds.WEB_VIEW_RESUME);
    }

    /**
     * Forwards scroll changes to the plugins.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldL, int oldT) {
        if (pluginManager != null) {
            pluginManager.onScrollChanged(l, t, oldL, oldT);
        }
        // A NullPointerException thrown by WebView's own scroll handling is caught and printed, so
        // plugins still receive every scroll change.
        try {
            super.onScrollChanged(l, t, oldL, oldT);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pauseTimers() {
        // This only logs in debug builds; super.pauseTimers is not called here.
        if (HybridLog.isDebugEnabled()) {
            HybridLog.error("HybridWebView", "You  must be careful  to Call pauseTimers ,It's Global");
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (!available || url == null) {
            return;
        }
        HybridLog.debug("HybridWebView", "postUrl: url=" + url);
        super.postUrl(url, postData);
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    public void resumeTimers() {
        // Unlike pauseTimers, this does forward to WebView before logging.
        super.resumeTimers();
        if (HybridLog.isDebugEnabled()) {
            HybridLog.error("HybridWebView", "You  must be careful  to Call resumeTimers ,It's Global");
        }
    }

    public void setSupportDownload(boolean support) {
        supportDownload = support;
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        // Any client that is not a ThingWebChromeClient is rejected with HybridWebException, and
        // that includes null.
        if (!(webChromeClient instanceof ThingWebChromeClient)) {
            throw new HybridWebException(
                    "Your WebChromeClient must be extended from ThingWebChromeClient");
        }
        chromeClient = (ThingWebChromeClient) webChromeClient;
        super.setWebChromeClient(webChromeClient);
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        // The same rule applies to view clients: only ThingWebViewClient subclasses are accepted,
        // and null is rejected.
        if (!(webViewClient instanceof ThingWebViewClient)) {
            throw new HybridWebException(
                    "Your WebViewClient must be extended from ThingWebViewClient");
        }
        viewClient = (ThingWebViewClient) webViewClient;
        super.setWebViewClient(webViewClient);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (!available || url == null) {
            return;
        }
        HybridLog.debug("HybridWebView", "loadUrl with headers: url=" + url);
        super.loadUrl(url, additionalHttpHeaders);

        WebViewCacheManager.getInstance().setUseCache(false);
    }

    /**
     * Exposed to page JavaScript as ThingWebView_Native. WebView invokes its methods on a
     * background thread, not the UI thread.
     */
    private class JsBridge {
        @JavascriptInterface
        public boolean callMethod(final String method, final String callbackId,
                                  final String args, final String port) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    JsBridgeManager.getInstance().dispatch(ThingWebView.this,
                            "hybrid://" + method + ":" + port + "/" + callbackId + "?" + args);
                }
            });
            // Returns true at once, before the posted dispatch has run.
            return true;
        }
    }

    class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            if (HybridLog.isDebugEnabled()) {
                HybridLog.debug("HybridWebView", "Download start, url: " + url + " contentDisposition: "
                        + contentDisposition + " mimetype: " + mimetype + " contentLength: "
                        + contentLength);
            }

            // When downloads are turned off through setSupportDownload, the request is logged and
            // dropped.
            if (!supportDownload) {
                HybridLog.warn("HybridWebView", "DownloadListener is not support for webview.");
                return;
            }

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context,
                        context.getString(com.calverex.smart.browser.R.string.hb_no_app_for_download),
                        Toast.LENGTH_LONG).show();
                HybridLog.error("HybridWebView", "DownloadListener not found activity to open this url.");
            }
        }
    }
}
