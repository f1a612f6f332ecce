/*
 * Joins the lifecycle, route, base-call and result-channel contracts with control of the
 * JavaScript engine that runs a mini app's logic. A caller configures it with the app's
 * MiniAppInfo, then runs scripts and forwards native, page and web view events into it, most of
 * them keyed by page id. Answers come back through callbacks: IGZLResultCallback2 splits success
 * from error, and IGZLResultCallback hands over one result.
 */
package com.zenlanex.smart.gzlminiapp.core.api;

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback;
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2;
import com.zenlanex.smart.gzlminiapp.core.api.ide.Error;
import com.zenlanex.smart.gzlminiapp.core.api.js_engine.JsScript;
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp;
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo;

import java.util.Map;

import unnamed.JavaScriptEngineType;
import unnamed.MoreEvent;
import unnamed.UiScheduler;

/**
 * A mini app's logic layer: the JavaScript environment its scripts run in. T is what it caches of
 * its scripts, R what it reports of its state.
 */
public interface IServiceJSEnvironment<T, R> extends ILifeCycle, IRouteChange, IServiceJSBase, IApiChannel {
    IServiceJSEnvironment<?, ?> getNestedEnvironment();

    UiScheduler getScheduler();

    JavaScriptEngineType getEnvironmentState();

    T getJsCache();

    /**
     * The callback is a raw IGZLResultCallback2, so its success and error values are untyped.
     */
    void configure(MiniAppInfo info, IGZLResultCallback2 callback);

    boolean isServiceReady();

    void queryServiceState(IGZLResultCallback2<R> callback);

    void checkAppReady(MiniApp miniApp, IGZLResultCallback<Boolean> callback);

    void reloadEnvironment();

    void destroyEnvironment();

    /**
     * Takes the source and file name bundled in a JsScript, where evaluateJs takes them as two
     * separate strings.
     */
    void evaluateScript(JsScript script, IGZLResultCallback2<String> callback);

    void evaluateJs(String script, String fileName, IGZLResultCallback2<String> callback);

    void invokeJsProvider(String name, IJSProvider provider, IGZLResultCallback2<String> callback);

    void callProvider(IJSProvider provider, String name, IGZLResultCallback2<String> callback);

    void callService(String service, int callbackId, boolean sync, IGZLResultCallback<String> callback);

    void checkPermission(String scope, IGZLResultCallback2<Boolean> callback);

    void getSystemInfo(IGZLResultCallback2<String> callback);

    void notifyNativeEvent(String event);

    void notifyServiceEvent(String event, String data);

    void notifyDomReady(String pageId);

    void dispatchServiceMessage(String event, String data, String pageId);

    void dispatchPageEvent(String pageId, int eventId, String data);

    /**
     * The Error kind is SCRIPT, API or PAGE, and the message and stack arrive as separate strings.
     */
    void reportError(Error error, String message, String stack);

    void postEventToIde(String event);

    void onViewReady(String pageId);

    void onWebViewMessage(String pageId, String event, String data);

    void onRemoteMessage(String message);

    void onMoreEvent(MoreEvent event);

    void onScriptError(int code, String message);

    void onOrientationChange(String pageId, String orientation, Map<String, Integer> size);

    void onThemeChange(boolean dark);

    void onPageResize(String pageId);

    /**
     * isEntryPage is a boxed Boolean, so a caller may pass null as well as true or false.
     */
    void onPageNotFound(String path, String query, Boolean isEntryPage);

    void onBackPressed(String pageId);

    void onPullDown(String pageId);
}
