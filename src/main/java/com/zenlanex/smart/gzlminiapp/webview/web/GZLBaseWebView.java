/*
 * Configures a WebView for mini-app pages and controls what it loads and how it handles touches.
 * initView sets rendering, storage, zoom, cookie and debugging options once, from the constructor.
 * Both loadUrl overloads pass every URL through isUrlAllowed before the platform loads it, and
 * this includes the "javascript:" URLs that callers use to run script. getText asks the page's
 * bridge for its language codes and blocks a worker thread until the answer arrives on the main
 * thread. onTouchEvent decides per drag whether the parent may intercept touch events.
 */
package com.zenlanex.smart.gzlminiapp.webview.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp;
import com.calverex.smart.dynamic.string.api.IMiniAppDebugLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import unnamed.MiniAppUtils;
import unnamed.UrlRules;
import unnamed.StreamUtils;
import unnamed.NestedScrollWebView;
import unnamed.MiniAppLogger;

public class GZLBaseWebView extends WebView implements IMiniAppDebugLanguage {
    protected MiniApp miniApp;
    private boolean destroyed = false;
    /**
     * Start point of the current gesture and the absolute distances moved from it, updated by
     * onTouchEvent.
     */
    private float startX, startY, x, y;

    public GZLBaseWebView(Context context) {
        super(context);
        initView();
    }

    @SuppressLint("all")
    private void initView() {
        setHorizontalScrollBarEnabled(false); //水平不显示
        setVerticalScrollBarEnabled(false); //垂直不显示
        // The software layer is only used on the exact brand, OS and WebView combination matched
        // by isSoftwareLayerNeeded; every other device renders with a hardware layer.
        if (isSoftwareLayerNeeded()){
            MiniAppLogger.info("GZLBaseWebView", "Use software layer for compatibility");
            setLayerType(View.LAYER_TYPE_SOFTWARE , null); //防止某些华为手机上webview闪烁
        } else {
            setLayerType(View.LAYER_TYPE_HARDWARE , null);
        }
        WebSettings webSettings = getSettings();
        webSettings.setSavePassword(false);
        // Cache and history are cleared at construction, so each new instance starts without
        // content from earlier sessions.
        clearCache(true);
        clearHistory();
        webSettings.setMediaPlaybackRequiresUserGesture(false);     //播放音频，多媒体需要用户手动？设置为false为可自动播放

        webSettings.setDatabaseEnabled(true);   //是否可以数据库存储
        // The database path sits under the app's private cache directory, in a "webcache"
        // subfolder.
        String appCaceDir = getContext().getCacheDir().getAbsolutePath()+"/webcache";   //设置数据库缓存路径
        webSettings.setDatabasePath(appCaceDir);
        webSettings.setDomStorageEnabled(true);         //DOM Storage
        webSettings.setSupportZoom(false);  //是否可以缩放
        webSettings.setBuiltInZoomControls(false);  //设置内置的缩放控件 若为false 则该webview不可缩放
        webSettings.setDisplayZoomControls(false);  //隐藏缩放控件
        webSettings.setTextZoom(100);       //页面内容的缩放百分比  默认为100
        webSettings.setUseWideViewPort(true);   //viewport属性
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);  //是否允许通过js开启多窗口
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptEnabled(true);  //是否支持JS
        webSettings.setLoadWithOverviewMode(true);    //在于任何比率完全载入
        webSettings.setSupportMultipleWindows(false); //不支持打开多窗口
        setOverScrollMode(WebView.OVER_SCROLL_NEVER);   //去除滚动底部重叠线

        // Third-party cookies are accepted per WebView instance, so this applies only to this
        // view.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Remote content debugging follows MiniAppUtils.isDebug; the call is static and affects
        // all WebViews in the process.
        WebView.setWebContentsDebuggingEnabled(MiniAppUtils.isDebug());
        setFocusable(true); // 可获取焦点
        requestFocus(View.FOCUS_DOWN);
    }

    /**
     * 是否允许加载该url
     * @param url
     * @return 允许返回true，否则返回false
     */
    private boolean isUrlAllowed(String url) {
        boolean adAllowed = true;
        // Only URLs containing UrlRules.allowedPrefix are checked by StreamUtils.isAllowed; a
        // null, empty or non-matching URL returns true and is loaded.
        if (!TextUtils.isEmpty(url) && url.contains(UrlRules.allowedPrefix)) {
            return StreamUtils.isAllowed(url);
        }
        return adAllowed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        // The flag is set before the platform teardown, so bridge callbacks that check isDestroyed
        // stop touching the view from this point.
        destroyed = true;
        super.destroy();
    }

    @WorkerThread
    @Override
    public List<String> getText() {
        // Must run off the main thread: the script is posted to the main looper and its callback
        // runs there, so awaiting on the main thread would never return.
        CountDownLatch getLangCodesCdl = new CountDownLatch(1);
        List<String> langCodes = new ArrayList<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            evaluateJavascript("window.gzlJSBridge.getLangCodes()", value -> {
                MiniAppLogger.debug("GZLBaseWebView", Thread.currentThread().getName());
                MiniAppLogger.debug("GZLBaseWebView", String.format("getLangCodes: %s", value));
                // The callback value is the JSON result of the script; if it parses to null or an
                // empty list, nothing is added and an empty list is returned.
                List<String> tmpList = JSON.parseArray(value, String.class);
                if (tmpList != null && !tmpList.isEmpty()) {
                    langCodes.addAll(tmpList);
                }
                getLangCodesCdl.countDown();
            });
        });
        try {
            // If the wait is interrupted, the list is returned as it stands, which may be empty.
            getLangCodesCdl.await();
        } catch (InterruptedException e) {
            MiniAppLogger.info("GZLBaseWebView", e.getMessage());
        }
        return langCodes;
    }

    /**
     *  只加载允许的url
     */
    @Override
    public final void loadUrl(String url) {
        try {
            // A URL rejected by isUrlAllowed is dropped without any callback. Exceptions from the
            // check or the load are logged, not rethrown.
            if (isUrlAllowed(url)){
                super.loadUrl(url);
            }
        } catch (Exception e) {
            MiniAppLogger.error("loadUrl error ",e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 部分华为/荣耀设备（Android 15 + WebView 130）切换到software软件渲染
     */
    private boolean isSoftwareLayerNeeded() {
        // getCurrentWebViewPackage needs API 26 (O), so older devices always get false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageInfo webViewPackageInfo = WebView.getCurrentWebViewPackage();
            MiniAppLogger.debug("GZLBaseWebView", "Current WebView package: " + webViewPackageInfo.versionName
                    + "(" + webViewPackageInfo.versionCode + ")");
            String version = TextUtils.isEmpty(webViewPackageInfo.versionName) ? "" : webViewPackageInfo.versionName;

            String brand = Build.BRAND;
            // The brand is upper-cased before matching, so "honor" and "Honor" both match.
            brand = TextUtils.isEmpty(brand) ? "" : brand.toUpperCase();
            boolean is1305Version = version.startsWith("130.");
            boolean is8Version = Build.VERSION.SDK_INT == Build.VERSION_CODES.VANILLA_ICE_CREAM;

            // All three conditions must hold. Example: brand "HUAWEI", SDK level VANILLA_ICE_CREAM
            // and WebView "130.0.6723.58" gives true; the same device with WebView "131.x" gives
            // false.
            if ((brand.startsWith("HUAWEI") || brand.startsWith("HONOR"))
                    && is8Version && is1305Version) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used only when this instance is a NestedScrollWebView, as its answer to whether parents may
     * intercept horizontal drags.
     */
    protected boolean disallowIntercept = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            x = Math.abs(ev.getX() - startX);
            y = Math.abs(ev.getY() - startY);
            // The larger axis decides. Example: moving 30px sideways and 10px down counts as
            // horizontal; a tie such as 10 and 10 counts as vertical and the parent may intercept.
            if (x > y) {
                // 水平滑动 由自身处理
                if (this instanceof NestedScrollWebView) {
                    requestDisallowInterceptTouchEvent(disallowIntercept);
                } else {
                    requestDisallowInterceptTouchEvent(true);
                }
            } else {
                // 垂直滑动 允许父布局拦截
                requestDisallowInterceptTouchEvent(false);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // 抬起时恢复为false
            requestDisallowInterceptTouchEvent(false);
        }
        // The parent-intercept request only steers the parent; the event is still handled by the
        // platform WebView in every case.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOverScrollMode(int mode) {
        try {
            // Exceptions from the platform are swallowed, so initView and other callers continue
            // even if setting the mode fails.
            super.setOverScrollMode(mode);
        } catch (Exception e) {
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        try {
            // Same URL filter and error handling as the one-argument overload; the headers are
            // passed through unchanged.
            if (isUrlAllowed(url)) {
                super.loadUrl(url, additionalHttpHeaders);
            }
        } catch (Exception e) {
            MiniAppLogger.error("loadUrl error2 ", e.toString());
            e.printStackTrace();
        }
    }

}
