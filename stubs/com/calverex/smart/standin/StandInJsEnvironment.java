// Stand-in for the mini app container's JavaScript engine (the logic layer a mini app's scripts run
// in): an engine is not rebuilt here. It runs no script: it is ready once configured, answers that
// the app is ready, reports engine type NONE, and drops every call, event and script it is given
// (a script's callback is told the engine ran nothing).
package com.calverex.smart.standin;

import com.zenlanex.smart.gzlminiapp.core.api.IJSProvider;
import com.zenlanex.smart.gzlminiapp.core.api.IServiceJSEnvironment;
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
 * Keeps only two flags: ready is set by configure and cleared by destroyEnvironment, while
 * unloaded is set by onAppUnload and never cleared. configure never calls its callback. With a
 * non-null callback, queryServiceState reports ready through onSuccess, checkPermission reports
 * FALSE through onError, and callService answers null through onResult.
 */
public class StandInJsEnvironment implements IServiceJSEnvironment<Object, Object> {
    private final UiScheduler scheduler = new UiScheduler();
    private boolean ready;
    private boolean unloaded;

    @Override public IServiceJSEnvironment<?, ?> getNestedEnvironment() { return null; }
    @Override public UiScheduler getScheduler() { return scheduler; }
    @Override public JavaScriptEngineType getEnvironmentState() { return JavaScriptEngineType.NONE; }
    @Override public Object getJsCache() { return null; }
    @Override public void configure(MiniAppInfo info, IGZLResultCallback2 callback) { ready = true; }
    @Override public boolean isServiceReady() { return ready; }
    @Override public void queryServiceState(IGZLResultCallback2<Object> callback) { if (callback != null) callback.onSuccess(ready); }
    @Override public void checkAppReady(MiniApp miniApp, IGZLResultCallback<Boolean> callback) { if (callback != null) callback.onResult(Boolean.TRUE); }
    @Override public void reloadEnvironment() { }
    @Override public void destroyEnvironment() { ready = false; }
    @Override public void evaluateScript(JsScript script, IGZLResultCallback2<String> callback) { ranNothing(callback); }
    @Override public void evaluateJs(String script, String fileName, IGZLResultCallback2<String> callback) { ranNothing(callback); }
    @Override public void invokeJsProvider(String name, IJSProvider provider, IGZLResultCallback2<String> callback) { ranNothing(callback); }
    @Override public void callProvider(IJSProvider provider, String name, IGZLResultCallback2<String> callback) { ranNothing(callback); }
    @Override public void callService(String service, int callbackId, boolean sync, IGZLResultCallback<String> callback) { if (callback != null) callback.onResult(null); }
    @Override public void checkPermission(String scope, IGZLResultCallback2<Boolean> callback) { if (callback != null) callback.onError(Boolean.FALSE); }
    @Override public void getSystemInfo(IGZLResultCallback2<String> callback) { ranNothing(callback); }

    private static void ranNothing(IGZLResultCallback2<String> callback) {
        if (callback != null) {
            callback.onError("no JavaScript engine");
        }
    }

    @Override public void notifyNativeEvent(String event) { }
    @Override public void notifyServiceEvent(String event, String data) { }
    @Override public void notifyDomReady(String pageId) { }
    @Override public void dispatchServiceMessage(String event, String data, String pageId) { }
    @Override public void dispatchPageEvent(String pageId, int eventId, String data) { }
    @Override public void reportError(Error error, String message, String stack) { }
    @Override public void postEventToIde(String event) { }
    @Override public void onViewReady(String pageId) { }
    @Override public void onWebViewMessage(String pageId, String event, String data) { }
    @Override public void onRemoteMessage(String message) { }
    @Override public void onMoreEvent(MoreEvent event) { }
    @Override public void onScriptError(int code, String message) { }
    @Override public void onOrientationChange(String pageId, String orientation, Map<String, Integer> size) { }
    @Override public void onThemeChange(boolean dark) { }
    @Override public void onPageResize(String pageId) { }
    @Override public void onPageNotFound(String path, String query, Boolean isEntryPage) { }
    @Override public void onBackPressed(String pageId) { }
    @Override public void onPullDown(String pageId) { }
    @Override public void onAppShow(Map<String, Object> options) { }
    @Override public void onAppHide() { }
    @Override public void onAppPause() { }
    @Override public void onAppResume() { }
    @Override public void onAppUnload() { unloaded = true; }
    @Override public boolean isUnloaded() { return unloaded; }
    @Override public void onAppClose() { }
    @Override public void onRelaunch(String pageId, String url) { }
    @Override public void onSwitchTab(String pageId, String url) { }
    @Override public void onNavigateTo(String pageId, String url, String type) { }
    @Override public void onRedirectTo(String pageId, String url, String type) { }
    @Override public void onNavigateBack(int delta) { }
    @Override public void invokeIDEA(String module, String method, String params) { }
    @Override public void onServiceLoaded() { }
    @Override public void serviceInvoke(String event, String params, Object callbackData) { }
    @Override public void sendApiResult(Object callbackData, String status, String data) { }
}
