/*
 * Holds the per-launch state of one mini app and routes its work to three collaborators: an
 * optional script environment, a page manager supplied at construction, and an ApiChannel it
 * creates itself. Most lifecycle, routing and messaging methods forward to the script environment
 * when one is set and do nothing otherwise. Many of them also return early once onAppUnload has
 * set the unloaded flag. configure loads the app info and config, prepares preloading, configures
 * the environment only when it was not attached from a cache, binds the API channel and normalizes
 * the launch path. Navigation and menu calls made before a page is attached are queued by
 * deferNativeApi and replayed by onActivityAttached, and onAppUnload tears everything down through
 * releaseResources, either at once or one second later.
 */
package com.zenlanex.smart.gzlminiapp.core.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenlanex.smart.gzlminiapp.core.api.IApiChannel;
import com.zenlanex.smart.gzlminiapp.core.api.IContextManager;
import com.zenlanex.smart.gzlminiapp.core.api.IFunctionPageJSLifeCycle;
import com.zenlanex.smart.gzlminiapp.core.api.IJSProvider;
import com.zenlanex.smart.gzlminiapp.core.api.ILifeCycle;
import com.zenlanex.smart.gzlminiapp.core.api.IRouteChange;
import com.zenlanex.smart.gzlminiapp.core.api.IServiceJSBase;
import com.zenlanex.smart.gzlminiapp.core.api.IServiceJSEnvironment;
import com.zenlanex.smart.gzlminiapp.core.api.IWebViewPage;
import com.zenlanex.smart.gzlminiapp.core.api.IWebViewPageManager;
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback;
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2;
import com.zenlanex.smart.gzlminiapp.core.api.js_engine.JsScript;
import com.zenlanex.smart.gzlminiapp.core.api.lifecycle.OnApplicationStatusChangedListener;
import com.zenlanex.smart.gzlminiapp.core.bean.GZLMiniAppConfig;
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppFrameworkInfo;
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo;
import com.zenlanex.smart.gzlminiapp.core.bean.MiniFunctionApp;
import com.zenlanex.smart.gzlminiapp.core.bean.RelationInfo;
import com.zenlanex.smart.gzlminiapp.core.callback.IApiResultCallback;
import com.zenlanex.smart.gzlminiapp.core.difflayer.bean.NativeInvokeMetaData;
import com.zenlanex.smart.gzlminiapp.core.event.UpdateMiniAppInfoEvent;
import com.zenlanex.smart.gzlminiapp.core.view.GZLBaseActivity;
import com.calverex.android.eventbus.ThingLiveBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import unnamed.EnvSettings;
import unnamed.MiniAppSmartApi;
import unnamed.ListUtils;
import unnamed.ExitTracker;
import unnamed.ThemeConfigLoader;
import unnamed.MiniAppUtils;
import unnamed.MoreEvent;
import unnamed.DiffLayerManager;
import unnamed.AppStateRecorder;
import unnamed.ApiChannel;
import unnamed.PageIdGenerator;
import unnamed.AppStatusObserver;
import unnamed.PrefetchManager;
import unnamed.JavaScriptEngineType;
import unnamed.MiniAppActivityHelper;
import unnamed.WebViewConfig;
import unnamed.UiScheduler;
import unnamed.MiniAppDebugHelper;
import unnamed.PreloadManager;
import unnamed.FunctionKeyUtils;
import unnamed.AppRegistry;
import unnamed.NavigatorDelegate;
import unnamed.MainThreadRunner;
import unnamed.PageStack;
import unnamed.MiniAppMenuManager;
import unnamed.UniAppLog;

/**
 * Implements the lifecycle, script-environment, page-manager, API-channel, context-manager,
 * app-status and function-page interfaces at once, so one object can be handed to callers of any
 * of them. It delegates nearly all of these calls to jsEnvironment or pageManager rather than
 * doing the work itself.
 */
public class MiniApp implements ILifeCycle, IServiceJSEnvironment<Object, Object>, IWebViewPageManager, IApiChannel, IContextManager, OnApplicationStatusChangedListener, IFunctionPageJSLifeCycle {
    private GZLMiniAppConfig appConfig;
    private String appId;
    private MiniAppInfo appInfo;
    private MiniAppActivityHelper activityHelper;
    private JSONObject appConfigJson;
    private String buildId;
    /**
     * Set once in the constructor. getWebViewPage and findWebViewPage call it without a null
     * check, so the constructor must receive a non-null manager for those two to work.
     */
    private final IWebViewPageManager pageManager;
    private String rootDir;
    private String routePath;
    private JSONObject localeJson;
    private Bundle launchExtras;
    private int apiSeq;
    private String lastRoute;
    /**
     * Read by deferNativeApi, which queues nothing while this is true. Being volatile, a write on
     * one thread is seen by a reader on another.
     */
    private volatile boolean launching;
    private String entryPath;
    private boolean loaded;
    /**
     * Reported by isFullScreen and written through setHidden.
     */
    private boolean hidden;
    private long launchTime;
    private boolean settled;
    /**
     * Becomes true after setDarkTheme(true) and false after setDarkTheme(false). While true it
     * blocks a second setDarkTheme(true), and it decides which theme call updateApiTheme makes.
     */
    private boolean apiThemeLoaded;
    /**
     * Written by setDarkMode and cleared by setDarkTheme(false). It drives both isDarkMode and
     * getStatusBarStyle.
     */
    private boolean darkTheme;
    /**
     * Guards reportFirstPageRendered, so its registration and preload run at most once per
     * instance.
     */
    private boolean hasReported;
    private boolean animating;
    @Deprecated
    private boolean legacyFlag;
    private boolean needReload;
    private boolean firstLaunch;
    /**
     * Returned by isReused and written through setInteractive.
     */
    private boolean interactive;
    private int loadStatus;
    private boolean themeReady;
    private boolean keepAlive;
    /**
     * Defaults to 1 in the constructor. The value 3 makes getDisplayTitle ask MiniAppSmartApi for
     * a name first.
     */
    private int launchType;
    private MiniAppFrameworkInfo frameworkInfo;
    private boolean customNav;
    /**
     * Set only by attachEnvironment. When true, configure skips configuring the environment and
     * tracks isPreload as true.
     */
    private boolean usesCachedEnv;

    /**
     * Target of most forwarding methods. It is null before an environment is given and after
     * destroyEnvironment; in that state those methods do nothing, or return null, false or NONE.
     */
    @Nullable
    private IServiceJSEnvironment jsEnvironment;
    private EnvSettings envSettings;
    private boolean splashShown;
    /**
     * Used only by createEnvironment, so setJsCreater must be called before that method.
     */
    private IJSCreater jsCreater;
    private int pageIndex;
    private String sessionId;
    /**
     * Set to true only by onAppUnload and never cleared in this class. It is public, so other code
     * can read it directly.
     */
    public boolean unloaded;
    /**
     * Created in the constructor and bound to this app again by configure. The methods below pause
     * it, request it, invoke it and destroy it.
     */
    private final ApiChannel apiChannel;

    /**
     * One queued service call: the service and api name, the raw params string, and the callback
     * data that is later passed to sendApiResult with the outcome.
     */
    static class PendingApiCall<T> {
        String service;
        String api;
        String params;
        T callbackData;

        public PendingApiCall(String str, String str2, String str3, T t) {
            this.service = str;
            this.api = str2;
            this.params = str3;
            this.callbackData = t;
        }
    }

    /**
     * Named boolean flags. A name that was never set reads as false in isFlagSet.
     */
    private Map<String, Boolean> stateFlags;
    /**
     * Starts true, so an onAppShow before any onAppHide is ignored. The two methods toggle it and
     * skip repeated calls.
     */
    private boolean visible;
    private RelationInfo relationInfo;
    private final PageStack pageStack;
    private IGZLBoardRedBotManger redBotManager;
    private MiniAppMenuManager menuManager;
    /**
     * Written only by updatePagePath, and only for the current page.
     */
    private String pagePath;
    /**
     * A copy-on-write list, so onActivityAttached iterates over a snapshot while deferNativeApi
     * may add entries.
     */
    private final List<PendingApiCall<Object>> pendingApiCalls;
    /**
     * Created lazily as a ConcurrentHashMap by findFunctionApp or getFunctionApps. It is keyed by
     * the name given to registerFunctionApp.
     */
    private Map<String, MiniFunctionApp> functionApps;
    private boolean inited = false;
    private final String TAG = MiniApp.class.getSimpleName();

    /**
     * The constructor overwrites this initial 0 with 99, and bindProductPageId replaces that
     * value.
     */
    private int productPageId = 0;
    /**
     * Listeners waiting for onFunctionLogicJSLoaded. They stay in the list after being notified
     * and are removed only by releaseResources.
     */
    private final List<IFunctionPageJSLifeCycle.OnFunctionLogicJSLoadedListener> functionLogicListeners = new ArrayList();
    private boolean functionLogicLoaded = false;
    /**
     * Listeners waiting for onServiceLoaded. Like the function-logic list, it is cleared only in
     * releaseResources.
     */
    private final List<OnServiceLoadedListener> serviceLoadedListeners = new ArrayList();
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so a MiniApp must be
     * built on a thread that has a looper. DelayedPageTask runs on that thread.
     */
    private final Handler mainHandler = new Handler();

    /**
     * Called through MainThreadRunner after onServiceLoaded, or directly on the adding thread when
     * the service is already ready at the time it is added.
     */
    public interface OnServiceLoadedListener {
        void onLoaded();
    }

    @Deprecated
    public void setLegacyFlag(boolean z) {
        this.legacyFlag = z;
    }

    /**
     * Factory that createEnvironment calls for each new environment. The result is not stored by
     * that call.
     */
    public interface IJSCreater {
        IServiceJSEnvironment create();
    }

    /**
     * Built lazily on the first call, and the same object is returned afterwards, so the result is
     * never null.
     */
    @NonNull
    public EnvSettings getEnvSettings() {
        if (this.envSettings == null) {
            this.envSettings = EnvSettings.create();
        }
        return this.envSettings;
    }

    /**
     * Returns a new environment from jsCreater without storing it in jsEnvironment.
     * attachEnvironment or switchEnvironment must be called before the other methods use it.
     */
    public IServiceJSEnvironment createEnvironment() {
        return this.jsCreater.create();
    }

    /** The JavaScript engine's runtime, which its helpers call functions in; the stand-in engine has none. */
    public Object runtime() {
        return null;
    }

    /**
     * Returns null when no environment is set; otherwise it is whatever the current environment
     * nests.
     */
    @Override
    public IServiceJSEnvironment<?, ?> getNestedEnvironment() {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment == null) {
            return null;
        }
        return iServiceJSEnvironment.getNestedEnvironment();
    }

    /**
     * Picks the title in order. For launchType 3 it uses the MiniAppSmartApi name for the route
     * path and launch time if that name is non-empty. Otherwise it uses MiniAppUtils' navigation
     * title, then appInfo's program name, or null without appInfo. Example: launchType 1, an empty
     * navigation title and appInfo named X returns X.
     */
    @Nullable
    public String getDisplayTitle() {
        String title;
        if (this.launchType != 3 || (title = MiniAppSmartApi.INSTANCE.getMiniAppName(getRoutePath(), getLaunchTime())) == null || TextUtils.isEmpty(title)) {
            String customTitle = MiniAppUtils.getNavigationTitle(this);
            return TextUtils.isEmpty(customTitle) ? this.appInfo != null ? this.appInfo.getMiniProgramName() : null : customTitle;
        }
        return title;
    }

    /**
     * Sets the flag before posting, so listeners added from now on are posted directly by
     * addFunctionLogicListener instead of being queued. The posted notifyFunctionLogicLoaded then
     * runs the queued ones on the main thread.
     */
    public void onFunctionLogicJSLoaded() {
        UniAppLog.info("onFunctionLogicJSLoaded", "onFunctionLogicJSLoaded");
        this.functionLogicLoaded = true;
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                MiniApp.this.notifyFunctionLogicLoaded();
            }
        });
    }

    /**
     * Runs every queued listener in insertion order. The list is not cleared here, so a later
     * notification calls the same listeners again.
     */
    private void notifyFunctionLogicLoaded() {
        Iterator<IFunctionPageJSLifeCycle.OnFunctionLogicJSLoadedListener> it = this.functionLogicListeners.iterator();
        while (it.hasNext()) {
            it.next().onLoaded();
        }
    }

    /**
     * Null without an environment. setDarkTheme relies on this null to skip posting the theme
     * update.
     */
    @Override
    public UiScheduler getScheduler() {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            return iServiceJSEnvironment.getScheduler();
        }
        return null;
    }

    public int getLaunchType() {
        return this.launchType;
    }

    /**
     * Dropped when there is no activity helper; the helper is created in the constructor and never
     * unset in this class.
     */
    public void onRequestPermissionsResult(Activity activity, int i, @NonNull @NotNull String[] strArr, @NonNull @NotNull int[] iArr) {
        MiniAppActivityHelper helper = this.activityHelper;
        if (helper != null) {
            helper.onRequestPermissionsResult(activity, i, strArr, iArr);
        }
    }

    @Override
    public IWebViewPage getWebViewPage(String str, boolean z) {
        return this.pageManager.getWebViewPage(str, z);
    }

    /**
     * Reads "uniqueCode" from the launch bundle and returns null when the key is absent. configure
     * and checkThemeAndLoad pass this value to ThemeConfigLoader.
     */
    @Nullable
    public String getUniqueCode() {
        if (getBundleData() == null) {
            return null;
        }
        return getBundleData().getString("uniqueCode", null);
    }

    /**
     * Replaces productPageId with the id PageIdGenerator derives from the given string. It returns
     * that id as a decimal string, the same form getProductPageId gives.
     */
    public final String bindProductPageId(@Nullable String str) {
        this.productPageId = PageIdGenerator.generate(str);
        UniAppLog.info("GZL_PRELOAD", "[PAGE_ID_BINDING] MiniAPP productPageId: " + this.productPageId);
        return String.valueOf(this.productPageId);
    }

    @Override
    public void evaluateScript(JsScript jsScript, IGZLResultCallback2<String> iGZLResultCallback2) {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.evaluateScript(jsScript, iGZLResultCallback2);
        }
    }

    /**
     * Returns the helper's bundle, or a fresh empty Bundle when there is no helper. Values put
     * into such a fresh bundle are not kept, because each call makes a new one.
     */
    public Bundle getBundleData() {
        MiniAppActivityHelper helper = this.activityHelper;
        return helper != null ? helper.getBundle() : new Bundle();
    }

    public void pauseApiChannel() {
        ApiChannel apiChannel = this.apiChannel;
        if (apiChannel != null) {
            apiChannel.pause();
        }
    }

    @Override
    public void queryServiceState(IGZLResultCallback2<Object> iGZLResultCallback2) {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.queryServiceState(iGZLResultCallback2);
        }
    }

    public String getRoutePath() {
        return this.routePath;
    }

    /**
     * Clears launching so deferNativeApi may queue again, then redirects from the current route
     * path to the config's entry page. appConfig must already have been loaded by configure or
     * checkThemeAndLoad.
     */
    public void relaunch() {
        this.launching = false;
        UniAppLog.info(this.TAG, "---- onRelaunch ----");
        NavigatorDelegate.redirectTo(getAppId(), this.routePath, this.appConfig.getEntryPagePath(), null);
    }

    @Override
    public void dispatchEvent(String str, int i, Object obj) {
        IWebViewPageManager iWebViewPageManager = this.pageManager;
        if (iWebViewPageManager != null) {
            iWebViewPageManager.dispatchEvent(str, i, obj);
        }
    }

    public MiniAppFrameworkInfo getFrameworkInfo() {
        return this.frameworkInfo;
    }

    /**
     * Logged even when there is no environment to receive it.
     */
    @Override
    public void onBackPressed(String str) {
        UniAppLog.info(this.TAG, "onBackEvent");
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onBackPressed(str);
        }
    }

    public Long getLaunchTime() {
        return this.launchTime;
    }

    /**
     * Pages are released before the helper itself. Nothing happens without a helper.
     */
    public void disposeActivityHelper() {
        if (this.activityHelper != null) {
            releasePages();
            this.activityHelper.release();
        }
    }

    /**
     * Dropped silently after unload or without an environment, and in those cases the callback is
     * never invoked.
     */
    @Override
    public void callService(String str, int i, boolean z, IGZLResultCallback<String> iGZLResultCallback) {
        if (this.unloaded) {
            return;
        }
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.callService(str, i, z, iGZLResultCallback);
        }
    }

    public PageStack getPageStack() {
        return this.pageStack;
    }

    public void setBuildId(String str) {
        this.buildId = str;
    }

    /**
     * Without an environment it answers false through the callback immediately; a null callback is
     * allowed.
     */
    @Override
    public void checkAppReady(MiniApp miniApp, IGZLResultCallback<Boolean> iGZLResultCallback) {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.checkAppReady(miniApp, iGZLResultCallback);
        } else {
            if (iGZLResultCallback == null) {
                return;
            }
            iGZLResultCallback.onResult(Boolean.FALSE);
        }
    }

    /**
     * Reads "99" until bindProductPageId runs.
     */
    public final String getProductPageId() {
        return String.valueOf(this.productPageId);
    }

    public void setSessionId(String str) {
        this.sessionId = str;
    }

    @Override
    public void checkPermission(String str, IGZLResultCallback2<Boolean> iGZLResultCallback2) {
        if (this.unloaded) {
            return;
        }
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.checkPermission(str, iGZLResultCallback2);
        }
    }

    /**
     * Posted by postDelayedPageEvent. When it runs it unloads the named page through the page
     * manager, then removes any still-pending post of this same task from mainHandler.
     */
    private class DelayedPageTask implements Runnable {
        private final String pageName;

        public DelayedPageTask(String str) {
            this.pageName = str;
        }

        @Override
        public void run() {
            MiniApp.this.onPageUnload(this.pageName);
            MiniApp.this.mainHandler.removeCallbacks(this);
        }
    }

    /**
     * May be null, both before an environment is attached and after destroyEnvironment.
     */
    public IServiceJSEnvironment getJsEnvironment() {
        return this.jsEnvironment;
    }

    public void setDarkMode(boolean z) {
        this.darkTheme = z;
    }

    @Override
    public void getSystemInfo(IGZLResultCallback2<String> iGZLResultCallback2) {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.getSystemInfo(iGZLResultCallback2);
        }
    }

    public JSONObject getLocaleJson() {
        return this.localeJson;
    }

    public void setEntryPath(String str) {
        this.entryPath = str;
    }

    /**
     * Does nothing for this app-status callback; teardown happens in onAppUnload.
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    public JSONObject getAppConfigJson() {
        return this.appConfigJson;
    }

    public void setSplashShown(boolean z) {
        this.splashShown = z;
    }

    /**
     * False whenever there is no environment. onAppUnload and addServiceLoadedListener branch on
     * this value.
     */
    @Override
    public boolean isServiceReady() {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        return iServiceJSEnvironment != null && iServiceJSEnvironment.isServiceReady();
    }

    @Nullable
    public Bundle getLaunchExtras() {
        return this.launchExtras;
    }

    /**
     * The activity is attached to the helper first, so replayed calls run against it. Nothing
     * happens, and the queue is kept, when there is no helper.
     */
    public void onActivityAttached(Activity activity) {
        MiniAppActivityHelper helper = this.activityHelper;
        if (helper != null) {
            helper.attachActivity(activity);
            // Replay the UI calls that arrived before the page was attached.
            if ((activity instanceof GZLBaseActivity) && !ListUtils.isEmpty(this.pendingApiCalls)) {
                for (PendingApiCall<Object> pendingApiCall : this.pendingApiCalls) {
                    // Each queued call goes through invokeUniversalApi with "0" as the fifth
                    // argument. Its result goes back to the script as "success" or "fail",
                    // together with the callback data saved when the call was queued.
                    invokeUniversalApi(getAppId(), pendingApiCall.service, pendingApiCall.api, pendingApiCall.params, "0", new IApiResultCallback<String>() {
                        @Override
                        public void onFailure(String str, String str2) {
                            MiniApp.this.sendApiResult(pendingApiCall.callbackData, "fail", str);
                        }

                        @Override
                        public void onSuccess(String str, String str2) {
                            MiniApp.this.sendApiResult(pendingApiCall.callbackData, "success", str);
                        }
                    });
                }
                // Cleared after the loop, so the same calls are not replayed on the next attach.
                // Other activity types leave the queue intact.
                this.pendingApiCalls.clear();
            }
        }
    }

    @Override
    public boolean isUnloaded() {
        return this.unloaded;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public void setLaunchType(int i) {
        this.launchType = i;
    }

    @Override
    public void notifyNativeEvent(String str) {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.notifyNativeEvent(str);
        }
    }

    /**
     * Null without appInfo.
     */
    public String getIconUrl() {
        MiniAppInfo miniAppInfo = this.appInfo;
        return miniAppInfo != null ? miniAppInfo.getIcon() : null;
    }

    public void setAnimating(boolean z) {
        this.animating = z;
    }

    @Override
    public void notifyWebViewEvent(String str, int i, String str2) {
        IWebViewPageManager iWebViewPageManager = this.pageManager;
        if (iWebViewPageManager != null) {
            iWebViewPageManager.notifyWebViewEvent(str, i, str2);
        }
    }

    public String getAppId() {
        return this.appId;
    }

    /**
     * Replaces the bundle that getBundleData, and with it every path, uniqueCode and version
     * lookup, reads.
     */
    public void setLifecycleBundle(Bundle bundle) {
        MiniAppActivityHelper helper = this.activityHelper;
        if (helper != null) {
            helper.setBundle(bundle);
        }
    }

    @Override
    public void onPageLoaded(String str, boolean z) {
        IWebViewPageManager iWebViewPageManager = this.pageManager;
        if (iWebViewPageManager != null) {
            iWebViewPageManager.onPageLoaded(str, z);
        }
    }

    public MiniAppInfo getAppInfo() {
        return this.appInfo;
    }

    public void setRoutePath(String str) {
        this.routePath = str;
    }

    @Override
    public void releasePages() {
        IWebViewPageManager iWebViewPageManager = this.pageManager;
        if (iWebViewPageManager != null) {
            iWebViewPageManager.releasePages();
        }
    }

    /**
     * Returns an empty string without appInfo, unlike getDisplayTitle, which returns null.
     */
    @Deprecated
    public String getAppName() {
        MiniAppInfo miniAppInfo = this.appInfo;
        return miniAppInfo != null ? miniAppInfo.getMiniProgramName() : "";
    }

    public void setLaunching(boolean z) {
        this.launching = z;
    }

    @Override
    public void onAppClose() {
        UniAppLog.info(this.TAG, "onCloseEvent");
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onAppClose();
        }
    }

    public int getLoadStatus() {
        return this.loadStatus;
    }

    public void setFrameworkInfo(MiniAppFrameworkInfo miniAppFrameworkInfo) {
        this.frameworkInfo = miniAppFrameworkInfo;
    }

    @Override
    public void onPullDown(String str) {
        UniAppLog.info(this.TAG, "onPullDownRefresh");
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onPullDown(str);
        }
    }

    public String getVersionCode() {
        MiniAppInfo miniAppInfo = this.appInfo;
        return miniAppInfo != null ? miniAppInfo.getVersionCode() : null;
    }

    /**
     * A null argument keeps the previous time, so the primitive field starts at 0 and only holds
     * values that were actually given.
     */
    public void setLaunchTime(@Nullable Long l) {
        if (l == null) {
            return;
        }
        this.launchTime = l;
    }

    @Override
    public void notifyPageChange(String str, String str2) {
        IWebViewPageManager iWebViewPageManager = this.pageManager;
        if (iWebViewPageManager != null) {
            iWebViewPageManager.notifyPageChange(str, str2);
        }
    }

    /**
     * Looks up first by map key, then by each entry's own app id, so a function app can be found
     * by either. Example: one registered under "k" with app id "a" is found by both "k" and "a".
     * An empty or null name returns null before the map is touched.
     */
    @Nullable
    public MiniFunctionApp findFunctionApp(@Nullable String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (this.functionApps == null) {
            this.functionApps = new ConcurrentHashMap();
        }
        if (this.functionApps.containsKey(str)) {
            return this.functionApps.get(str);
        }
        for (Map.Entry<String, MiniFunctionApp> entry : this.functionApps.entrySet()) {
            // Each value must have a non-null app id, because equals is called on it.
            if (entry.getValue().getAppId().equals(str)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Runs once per instance. It records a debug change under the bundle's uniqueCode if there is
     * one, else under appId. Then it adds this app to AppRegistry, records the first render with
     * AppStateRecorder and asks PreloadManager to pre-create.
     */
    public void reportFirstPageRendered() {
        if (this.hasReported) {
            return;
        }
        this.hasReported = true;
        if (getBundleData().containsKey("uniqueCode")) {
            MiniAppDebugHelper.addPreChange(getBundleData().getString("uniqueCode"), getAppName(), getBundleData());
        } else {
            MiniAppDebugHelper.addPreChange(this.appId, getAppName(), getBundleData());
        }
        AppRegistry.INSTANCE.add(this);
        AppStateRecorder.getInstance().onFirstPageRendered(this.appId, getBundleData());
        UniAppLog.info("GZLFrameworkPreloadManager", "setHasFirstPageRendered - preCreate");
        PreloadManager.getInstance().preCreate();
    }

    /**
     * The route callbacks from here on log an error instead of dropping silently when there is no
     * environment.
     */
    @Override
    public void onRelaunch(String str, String str2) {
        IRouteChange iRouteChange = this.jsEnvironment;
        if (iRouteChange != null) {
            iRouteChange.onRelaunch(str, str2);
        } else {
            UniAppLog.error("onReLaunch", "jsEnv is null");
        }
    }

    /**
     * Never null. The returned map is the live map, so registerFunctionApp and callers share it.
     */
    @NonNull
    public Map<String, MiniFunctionApp> getFunctionApps() {
        if (this.functionApps == null) {
            this.functionApps = new ConcurrentHashMap();
        }
        return this.functionApps;
    }

    @Override
    public void onSwitchTab(String str, String str2) {
        IRouteChange iRouteChange = this.jsEnvironment;
        if (iRouteChange != null) {
            iRouteChange.onSwitchTab(str, str2);
        } else {
            UniAppLog.error("onSwitchTab", "jsEnv is null");
        }
    }

    public String getLastRoute() {
        return this.lastRoute;
    }

    public void setLoaded(boolean z) {
        this.loaded = z;
    }

    /**
     * Ignored after unload, like the other script-bound messages that check unloaded.
     */
    @Override
    public void onScriptError(int i, String str) {
        if (this.unloaded) {
            return;
        }
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onScriptError(i, str);
        }
    }

    /**
     * A missing key and a false value both read as false.
     */
    public boolean isFlagSet(String str) {
        return Boolean.TRUE.equals(this.stateFlags.get(str));
    }

    public void setHidden(boolean z) {
        this.hidden = z;
    }

    @Override
    public void onOrientationChange(String str, String str2, Map<String, Integer> map) {
        UniAppLog.info(this.TAG, "onOrientationChange");
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onOrientationChange(str, str2, map);
        }
    }

    /**
     * Empty when no path is set. After configure this holds the path chosen by resolvePagePath.
     */
    @NonNull
    public String getCurrentPath() {
        return getBundleData() == null ? "" : getBundleData().getString("path", "");
    }

    public void setKeepAlive(boolean z) {
        this.keepAlive = z;
    }

    @Override
    public void invokeJsProvider(String str, IJSProvider iJSProvider, IGZLResultCallback2<String> iGZLResultCallback2) {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.invokeJsProvider(str, iJSProvider, iGZLResultCallback2);
        }
    }

    public void requestApiChannel(IGZLResultCallback2<String> iGZLResultCallback2) {
        ApiChannel apiChannel = this.apiChannel;
        if (apiChannel != null) {
            apiChannel.request(iGZLResultCallback2);
        }
    }

    public void setInteractive(boolean z) {
        this.interactive = z;
    }

    @Override
    public void onThemeChange(boolean z) {
        UniAppLog.info(this.TAG, "onThemeChange");
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onThemeChange(z);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    /**
     * Null without a helper; updateApiTheme passes this result on as is.
     */
    public WebViewConfig getWebViewConfig() {
        MiniAppActivityHelper helper = this.activityHelper;
        return helper != null ? helper.getWebViewConfig() : null;
    }

    public void setJsCreater(IJSCreater iJSCreater) {
        this.jsCreater = iJSCreater;
    }

    /**
     * Also used for the replayed pending calls. After unload, results are dropped.
     */
    @Override
    public void sendApiResult(Object obj, String str, String str2) {
        if (this.unloaded) {
            return;
        }
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.sendApiResult(obj, str, str2);
        }
    }

    @Override
    public void onPageResize(String str) {
        UniAppLog.info(this.TAG, "onPageResize");
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onPageResize(str);
        }
    }

    public int getApiSeq() {
        return this.apiSeq;
    }

    /**
     * Also picks the locale table: it reads langKey and langContent, and stores
     * langContent[langKey] as localeJson. Example: {langKey:"en", langContent:{en:{...}}} sets
     * localeJson to the "en" object. A null config, an empty langKey or a missing langContent
     * leaves the previous localeJson in place.
     */
    public void setAppConfigJson(JSONObject jSONObject) {
        this.appConfigJson = jSONObject;
        if (jSONObject != null) {
            String string = jSONObject.getString("langKey");
            JSONObject jSONObject2 = jSONObject.getJSONObject("langContent");
            if (!TextUtils.isEmpty(string) && jSONObject2 != null) {
                this.localeJson = jSONObject2.getJSONObject(string);
            }
        }
    }

    @Override
    public Object getJsCache() {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            return iServiceJSEnvironment.getJsCache();
        }
        return null;
    }

    /**
     * The order of steps matters. appInfo and appConfig are set first, because resolvePagePath and
     * the prefetch read them. The version is written into the bundle before the path is resolved,
     * and vConsole injection and prefetch run last. A null info clears appInfo but keeps the old
     * appConfig.
     */
    @Override
    public void configure(MiniAppInfo miniAppInfo, IGZLResultCallback2 iGZLResultCallback2) {
        // Tracks configure_prepared only on the first change from no info to some info.
        if (this.appInfo == null && miniAppInfo != null) {
            ExitTracker.trackStep("configure_prepared", this);
        }
        this.appInfo = miniAppInfo;
        if (miniAppInfo != null) {
            this.appConfig = ThemeConfigLoader.loadConfig(this, miniAppInfo, getUniqueCode());
        }
        PreloadManager.getInstance().prepare(this, iGZLResultCallback2);
        // An environment given through attachEnvironment is not configured here, only a fresh one.
        if (!usesCachedEnv()) {
            UniAppLog.info("launch step", "use new jsEnv not from CachePool");
            IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
            if (iServiceJSEnvironment != null) {
                iServiceJSEnvironment.configure(miniAppInfo, iGZLResultCallback2);
            }
        }
        HashMap map = new HashMap();
        map.put("isPreload", Boolean.valueOf(usesCachedEnv()));
        ExitTracker.trackStepWithExtra("start_logic_env", this, map);
        ApiChannel apiChannel = this.apiChannel;
        if (apiChannel != null) {
            apiChannel.attach(this);
        }
        // Stores null when appInfo is missing.
        getBundleData().putString("miniAppVersion", getVersionCode());
        resolvePagePath();
        ThingLiveBus.of(UpdateMiniAppInfoEvent.class).a().send(miniAppInfo);
        injectVConsole();
        // getAppConfig creates an empty config if none was loaded, so this call always has a
        // config object to read.
        PrefetchManager.Companion.obtain().prefetch(getAppConfig().getPreFetch(), this);
    }

    public String getRootDir() {
        return this.rootDir;
    }

    public void setLaunchExtras(Bundle bundle) {
        this.launchExtras = bundle;
    }

    /**
     * Sets the defaults, then builds the ApiChannel, the activity helper and the PageStack around
     * this object and registers it with AppStatusObserver. That registration is undone only in
     * releaseResources.
     */
    public MiniApp(IServiceJSEnvironment iServiceJSEnvironment, IWebViewPageManager iWebViewPageManager) {
        this.visible = true;
        this.launchType = 1;
        this.settled = false;
        this.hasReported = false;
        this.legacyFlag = false;
        this.firstLaunch = false;
        this.loadStatus = 0;
        this.themeReady = false;
        this.keepAlive = false;
        this.launching = false;
        this.apiSeq = 0;
        this.customNav = false;
        this.apiThemeLoaded = false;
        this.darkTheme = false;
        this.animating = false;
        this.splashShown = false;
        this.interactive = false;
        this.loaded = false;
        this.hidden = false;
        this.stateFlags = new HashMap();
        this.usesCachedEnv = false;
        this.unloaded = false;
        this.pendingApiCalls = new CopyOnWriteArrayList();
        this.jsEnvironment = iServiceJSEnvironment;
        this.pageManager = iWebViewPageManager;
        this.apiChannel = new ApiChannel(this);
        this.activityHelper = new MiniAppActivityHelper(this);
        // Replaces the field initializer's 0 with 99, the value getProductPageId reports until
        // bindProductPageId runs.
        this.productPageId = 99;
        this.pageStack = new PageStack(this);
        AppStatusObserver.getInstance().register(this);
    }

    /**
     * Nulls the field after destroying the environment, so every forwarding method becomes a no-op
     * and a second call does nothing.
     */
    @Override
    public void destroyEnvironment() {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.destroyEnvironment();
            this.jsEnvironment = null;
        }
    }

    @Override
    public void onNavigateTo(String str, String str2, String str3) {
        IRouteChange iRouteChange = this.jsEnvironment;
        if (iRouteChange != null) {
            iRouteChange.onNavigateTo(str, str2, str3);
        } else {
            UniAppLog.error("onNavigateTo", "jsEnv is null");
        }
    }

    /**
     * Created on the first call if setRelationInfo never ran, so the result is never null.
     */
    @NonNull
    public RelationInfo getRelationInfo() {
        if (this.relationInfo == null) {
            this.relationInfo = new RelationInfo();
        }
        return this.relationInfo;
    }

    public void setPageIndex(int i) {
        this.pageIndex = i;
    }

    @Override
    public void notifyServiceEvent(String str, String str2) {
        if (this.unloaded) {
            return;
        }
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.notifyServiceEvent(str, str2);
        }
    }

    @Override
    public void onAppPause() {
        UniAppLog.info(this.TAG, "appOnPause");
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onAppPause();
        }
    }

    public void setAppId(String str) {
        this.appId = str;
    }

    @Override
    public void evaluateJs(String str, String str2, IGZLResultCallback2<String> iGZLResultCallback2) {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.evaluateJs(str, str2, iGZLResultCallback2);
        }
    }

    /**
     * Ignored after unload or without an environment.
     */
    @Override
    public void reportError(com.zenlanex.smart.gzlminiapp.core.api.ide.Error error, String str, String str2) {
        if (this.unloaded) {
            return;
        }
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.reportError(error, str, str2);
        }
    }

    /**
     * Queues navigation and menu calls made before the page is attached; they are replayed in
     * {@link #onActivityAttached(Activity)}.
     */
    public boolean deferNativeApi(String str, String str2, String str3, Object obj) {
        // While launching is true nothing is queued, and the false return tells the caller to run
        // the call itself.
        if (this.launching) {
            return false;
        }
        // Three services are deferred as a whole: TUNINavigatorManager, TUNIInteractionManager and
        // TUNINavigationBarManager. From TUNIMiniProgramManager only showMenuButton and
        // hideMenuButton are deferred, matched on the joined "service.api" string. Example:
        // ("TUNIMiniProgramManager","showMenuButton") is queued and returns true, while
        // ("TUNIMiniProgramManager","exit") returns false.
        if ("TUNINavigatorManager".equals(str) || "TUNIInteractionManager".equals(str) || "TUNINavigationBarManager".equals(str) || "TUNIMiniProgramManager.showMenuButton".equals(str + "." + str2) || "TUNIMiniProgramManager.hideMenuButton".equals(str + "." + str2)) {
            this.pendingApiCalls.add(new PendingApiCall<>(str, str2, str3, obj));
            return true;
        }
        return false;
    }

    /**
     * Same as configure with no callback.
     */
    public void configureApp(MiniAppInfo miniAppInfo) {
        configure(miniAppInfo, null);
    }

    @Override
    public void dispatchServiceMessage(String str, String str2, String str3) {
        if (this.unloaded) {
            return;
        }
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.dispatchServiceMessage(str, str2, str3);
        }
    }

    /**
     * Reports the interactive flag set through setInteractive.
     */
    public boolean isReused() {
        return this.interactive;
    }

    public void setLoadStatus(int i) {
        this.loadStatus = i;
    }

    @Override
    public void onPageNotFound(String str, String str2, Boolean bool) {
        UniAppLog.info(this.TAG, "onPageNotFound");
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onPageNotFound(str, str2, bool);
        }
    }

    public boolean isDarkMode() {
        return this.darkTheme;
    }

    /** The style of its pages' status bar: "dark" in dark mode, else "light". */
    public String getStatusBarStyle() {
        return this.darkTheme ? "dark" : "light";
    }

    public void setLastRoute(String str) {
        this.lastRoute = str;
    }

    @Override
    public void onAppResume() {
        UniAppLog.info(this.TAG, "appOnResume");
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onAppResume();
        }
    }

    public boolean isAnimating() {
        return this.animating;
    }

    /**
     * A repeated true is ignored once apiThemeLoaded is set, and false clears both theme flags.
     * The theme call is posted on the environment's scheduler, and it is skipped without an
     * environment even though the flags still change. Example: setDarkTheme(true) twice posts one
     * update; a following setDarkTheme(false) posts again.
     */
    public void setDarkTheme(boolean z) {
        if (this.apiThemeLoaded && z) {
            return;
        }
        this.apiThemeLoaded = z;
        if (!z) {
            this.darkTheme = false;
        }
        UiScheduler scheduler = getScheduler();
        if (scheduler != null) {
            scheduler.post(new Runnable() {
                @Override
                public void run() {
                    MiniApp.this.updateApiTheme();
                }
            });
        }
    }

    /**
     * Ignored after unload or without an environment.
     */
    @Override
    public void invokeIDEA(String str, String str2, String str3) {
        if (this.unloaded) {
            return;
        }
        IServiceJSBase iServiceJSBase = this.jsEnvironment;
        if (iServiceJSBase != null) {
            iServiceJSBase.invokeIDEA(str, str2, str3);
        }
    }

    @Override
    public void dispatchPageEvent(String str, int i, String str2) {
        if (this.unloaded) {
            return;
        }
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.dispatchPageEvent(str, i, str2);
        }
    }

    public boolean isFunctionLogicLoaded() {
        return this.functionLogicLoaded;
    }

    public void attachContext(Context context) {
        MiniAppActivityHelper helper = this.activityHelper;
        if (helper != null) {
            helper.attachContext(context);
        }
    }

    @Override
    public void reloadEnvironment() {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.reloadEnvironment();
        }
    }

    public boolean isReported() {
        return this.hasReported;
    }

    public void setStateFlag(String str, boolean z) {
        this.stateFlags.put(str, Boolean.valueOf(z));
    }

    @Override
    public void notifyDomReady(String str) {
        if (this.unloaded) {
            return;
        }
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.notifyDomReady(str);
        }
    }

    /**
     * If the logic has already loaded, the listener is posted to the main thread once and not
     * kept. Otherwise it is queued for notifyFunctionLogicLoaded. A null listener is ignored.
     */
    public void addFunctionLogicListener(IFunctionPageJSLifeCycle.OnFunctionLogicJSLoadedListener onFunctionLogicJSLoadedListener) {
        UniAppLog.info("onFunctionLogicJSLoaded", "addFunctionLogicJSLoadedListener");
        if (isFunctionLogicLoaded() && onFunctionLogicJSLoadedListener != null) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    onFunctionLogicJSLoadedListener.onLoaded();
                }
            });
        } else if (onFunctionLogicJSLoadedListener != null) {
            this.functionLogicListeners.add(onFunctionLogicJSLoadedListener);
        }
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void setCustomNav(boolean z) {
        this.customNav = z;
    }

    @Override
    public void callProvider(IJSProvider iJSProvider, String str, IGZLResultCallback2<String> iGZLResultCallback2) {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.callProvider(iJSProvider, str, iGZLResultCallback2);
        }
    }

    /**
     * An empty or null key is ignored. A second registration under the same key replaces the
     * first.
     */
    public void registerFunctionApp(String str, MiniFunctionApp miniFunctionApp) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        getFunctionApps().put(str, miniFunctionApp);
    }

    /**
     * Reports the hidden flag set through setHidden.
     */
    public boolean isFullScreen() {
        return this.hidden;
    }

    public void setApiSeq(int i) {
        this.apiSeq = i;
    }

    /**
     * Runs once, guarded by unloaded. When the service is ready, resources are released one second
     * later on the main thread, which keeps jsEnvironment set for the onAppUnload call below.
     * Otherwise release happens at once and destroyEnvironment nulls jsEnvironment, so that call
     * is skipped.
     */
    @Override
    @SuppressLint({"all"})
    public void onAppUnload() {
        UniAppLog.info(this.TAG, "---appOnUnload---");
        if (this.unloaded) {
            return;
        }
        this.unloaded = true;
        if (!isServiceReady()) {
            releaseResources();
        } else {
            MainThreadRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MiniApp.this.releaseResources();
                }
            }, 1000L);
        }
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onAppUnload();
        }
        // Recorded in both branches, after the script has been told.
        AppStateRecorder.getInstance().onUnload(this.appId, getBundleData());
    }

    /**
     * When the service is already ready, the listener runs immediately on the caller's thread
     * rather than being posted. Otherwise it is queued for notifyServiceLoaded. A null listener is
     * ignored.
     */
    public void addServiceLoadedListener(OnServiceLoadedListener onServiceLoadedListener) {
        if (isServiceReady() && onServiceLoadedListener != null) {
            onServiceLoadedListener.onLoaded();
        } else if (onServiceLoadedListener != null) {
            this.serviceLoadedListeners.add(onServiceLoadedListener);
        }
    }

    public boolean isKeepAliveFlag() {
        return this.keepAlive;
    }

    public void setRootDir(String str) {
        this.rootDir = str;
    }

    /**
     * Source-retained marker with no members, so it carries nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GZLDevType {
    }

    /**
     * Releases in order: the pages and activity helper, then the environment, then the API
     * channel. The JSON configs are cleared in place as well as dropped, so any other holder of
     * the same objects sees them empty. Finally the listeners are dropped and the
     * AppStatusObserver registration is removed.
     */
    private void releaseResources() {
        UniAppLog.debug("launch step", "MiniApp release id=" + this.appId);
        disposeActivityHelper();
        destroyEnvironment();
        destroyApiChannel();
        JSONObject jSONObject = this.appConfigJson;
        if (jSONObject != null) {
            jSONObject.clear();
            this.appConfigJson = null;
        }
        JSONObject jSONObject2 = this.localeJson;
        if (jSONObject2 != null) {
            jSONObject2.clear();
            this.localeJson = null;
        }
        PageStack pageStack = this.pageStack;
        if (pageStack != null) {
            pageStack.clear();
        }
        this.serviceLoadedListeners.clear();
        this.functionLogicListeners.clear();
        AppStatusObserver.getInstance().unregister(this);
    }

    /**
     * Evaluates the script only when MiniAppUtils returns a non-empty one. It is run under the
     * name vconsole.js with no callback.
     */
    private void injectVConsole() {
        String script = MiniAppUtils.getVConsoleScript(this);
        if (TextUtils.isEmpty(script)) {
            return;
        }
        evaluateJs(script, "vconsole.js", null);
    }

    /**
     * Skips null entries and runs the rest in insertion order. The list is kept, so a later call
     * notifies the same listeners again.
     */
    private void notifyServiceLoaded() {
        Iterator<OnServiceLoadedListener> it = this.serviceLoadedListeners.iterator();
        while (it.hasNext()) {
            OnServiceLoadedListener next = it.next();
            if (next != null) {
                next.onLoaded();
            }
        }
    }

    /**
     * Calls j when apiThemeLoaded is set and i otherwise, passing the current web view config,
     * which is null without a helper.
     */
    private void updateApiTheme() {
        if (this.apiThemeLoaded) {
            com.calverex.android.universal.apimanager.a.j(getWebViewConfig());
        } else {
            com.calverex.android.universal.apimanager.a.i(getWebViewConfig());
        }
    }

    public void setRelationInfo(RelationInfo relationInfo) {
        this.relationInfo = relationInfo;
    }

    /**
     * Only the environment is told conditionally, while the app is not unloaded. MiniAppManager,
     * the posted listener notification and the logic_js_end tracking run even after unload.
     */
    @Override
    public void onServiceLoaded() {
        if (!this.unloaded) {
            IServiceJSBase iServiceJSBase = this.jsEnvironment;
            if (iServiceJSBase != null) {
                iServiceJSBase.onServiceLoaded();
            }
        }
        MiniAppManager.getInstance().onAppServiceLoaded(this);
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                MiniApp.this.notifyServiceLoaded();
            }
        });
        ExitTracker.trackStep("logic_js_end", this);
    }

    /**
     * Reports NONE when no environment is set.
     */
    @Override
    public JavaScriptEngineType getEnvironmentState() {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        return iServiceJSEnvironment != null ? iServiceJSEnvironment.getEnvironmentState() : JavaScriptEngineType.NONE;
    }

    /**
     * After i milliseconds on mainHandler's thread, DelayedPageTask calls onPageUnload for page
     * str.
     */
    public void postDelayedPageEvent(String str, int i) {
        this.mainHandler.postDelayed(new DelayedPageTask(str), i);
    }

    public boolean isCustomNav() {
        return this.customNav;
    }

    public void setThemeReady(boolean z) {
        this.themeReady = z;
    }

    /**
     * Ignored after unload or without an environment.
     */
    @Override
    public void postEventToIde(String str) {
        if (this.unloaded) {
            return;
        }
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.postEventToIde(str);
        }
    }

    @Override
    public void onRedirectTo(String str, String str2, String str3) {
        IRouteChange iRouteChange = this.jsEnvironment;
        if (iRouteChange != null) {
            iRouteChange.onRedirectTo(str, str2, str3);
        } else {
            UniAppLog.error("onRedirectTo", "jsEnv is null");
        }
    }

    /**
     * Rewrites the bundle's "path" so it names a reachable page. Example: with entry page
     * "pages/index" and no redirect, "pages/gone?id=3" becomes "pages/index?id=3", and an empty
     * path becomes "pages/index".
     */
    public void resolvePagePath() {
        Bundle bundleData = getBundleData();
        String string = bundleData.getString("path", "");
        if (!TextUtils.isEmpty(string)) {
            GZLMiniAppConfig config = this.appConfig;
            // A path missing from the config may be redirected by the declared page redirects.
            if (config != null && config.getPages() != null && !this.appConfig.getPages().containsKey(MiniAppUtils.getPageKey(string))) {
                MiniAppInfo miniAppInfo = this.appInfo;
                if (miniAppInfo != null && miniAppInfo.getPagesDeclare() != null && this.appInfo.getPagesDeclare().getPagesRedirect() != null
                        && !TextUtils.isEmpty((CharSequence) this.appInfo.getPagesDeclare().getPagesRedirect().get(MiniAppUtils.getPageKey(string)))) {
                    // The redirect target replaces the whole path, so any query on the original
                    // path is dropped here.
                    bundleData.putString("path", this.appInfo.getPagesDeclare().getPagesRedirect().get(MiniAppUtils.getPageKey(string)));
                    return;
                }
            }
            // Reached when no redirect applies. Paths whose page key is in the config, and
            // function paths, are kept unchanged.
            if ((config != null && config.getPages().containsKey(MiniAppUtils.getPageKey(string))) || FunctionKeyUtils.INSTANCE.isFunctionPath(string)) {
                return;
            }
        }
        // Unknown or empty path: fall back to the entry page, keeping any query string.
        String entryPagePath = getAppConfig().getEntryPagePath();
        if (!TextUtils.isEmpty(string)) {
            // A path that is only a query, such as "?a=1", is appended whole; otherwise the query
            // starts at the first "?".
            if (string.startsWith("?")) {
                entryPagePath = entryPagePath + string;
            } else if (string.contains("?")) {
                entryPagePath = entryPagePath + string.substring(string.indexOf("?"));
            }
        }
        bundleData.putString("path", entryPagePath);
    }

    public boolean isThemeReady() {
        return this.themeReady;
    }

    public void setNeedReload(boolean z) {
        this.needReload = z;
    }

    /**
     * The view_js_end step is tracked even without an environment.
     */
    @Override
    public void onViewReady(String str) {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onViewReady(str);
        }
        ExitTracker.trackStep("view_js_end", this);
    }

    /**
     * Only ever set to true here; no method in this class clears it.
     */
    public void markSettled() {
        this.settled = true;
    }

    public boolean isSettled() {
        return this.settled;
    }

    public boolean usesCachedEnv() {
        return this.usesCachedEnv;
    }

    public void setFirstLaunch(boolean z) {
        this.firstLaunch = z;
    }

    @Override
    public void onPageCreated(String str) {
        IWebViewPageManager iWebViewPageManager = this.pageManager;
        if (iWebViewPageManager != null) {
            iWebViewPageManager.onPageCreated(str);
        }
    }

    @Override
    public void onPageUnload(String str) {
        IWebViewPageManager iWebViewPageManager = this.pageManager;
        if (iWebViewPageManager != null) {
            iWebViewPageManager.onPageUnload(str);
        }
    }

    public String getBuildIdValue() {
        return this.buildId;
    }

    public boolean needsReload() {
        return this.needReload;
    }

    /**
     * Forwarded to the helper, and dropped without one.
     */
    public void setLifecycleFlag(boolean z) {
        MiniAppActivityHelper helper = this.activityHelper;
        if (helper != null) {
            helper.setLifecycleFlag(z);
        }
    }

    @Override
    public void onWebViewMessage(String str, String str2, String str3) {
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onWebViewMessage(str, str2, str3);
        }
    }

    /**
     * Ignored after unload or without an environment.
     */
    @Override
    public void serviceInvoke(String str, String str2, Object obj) {
        if (this.unloaded) {
            return;
        }
        IServiceJSBase iServiceJSBase = this.jsEnvironment;
        if (iServiceJSBase != null) {
            iServiceJSBase.serviceInvoke(str, str2, obj);
        }
    }

    public boolean isFirstLaunch() {
        return this.firstLaunch;
    }

    /**
     * Forwards to the ApiChannel. When the channel is missing, the error is logged and the
     * callback is never invoked.
     */
    public void invokeUniversalApi(String str, String str2, String str3, String str4, @Nullable String str5, IApiResultCallback<String> iApiResultCallback) {
        ApiChannel apiChannel = this.apiChannel;
        if (apiChannel != null) {
            apiChannel.invokeUniversalApi(str, str2, str3, str4, str5, iApiResultCallback);
        } else {
            UniAppLog.error(this.TAG, "apiChannel is null in universalApi()");
        }
    }

    /**
     * Logs an error when there is no environment to take the back navigation.
     */
    @Override
    public void onNavigateBack(int i) {
        IRouteChange iRouteChange = this.jsEnvironment;
        if (iRouteChange != null) {
            iRouteChange.onNavigateBack(i);
        } else {
            UniAppLog.error("onNavigateBack", "jsEnv is null");
        }
    }

    /** The "more" menu entries the mini app's script set. */
    public synchronized MiniAppMenuManager getMenuManager() {
        if (this.menuManager == null) {
            this.menuManager = new MiniAppMenuManager();
        }
        return this.menuManager;
    }

    /** The page path shown now, when the page is the current one. */
    public void updatePagePath(String path, boolean current) {
        if (current) {
            this.pagePath = path;
        }
    }

    /**
     * Created on the first call through BoardRedBotManagers and reused afterwards, so the result
     * is never null.
     */
    @NonNull
    public IGZLBoardRedBotManger getRedBotManager() {
        if (this.redBotManager == null) {
            this.redBotManager = BoardRedBotManagers.Companion.create(this);
        }
        return this.redBotManager;
    }

    /**
     * Returns the channel's answer directly, or an empty string when there is no channel.
     */
    public String invokeApiSync(String str, String str2, String str3, String str4) {
        ApiChannel apiChannel = this.apiChannel;
        return apiChannel != null ? apiChannel.invokeSync(str, str2, str3, str4) : "";
    }

    /**
     * Ignored while already visible. With keepAlive set it also resumes the app after the show
     * callbacks, while onAppHide pauses before hiding, so pause and resume bracket the hidden
     * period.
     */
    @Override
    public void onAppShow(@Nullable Map<String, Object> map) {
        if (this.visible) {
            return;
        }
        this.visible = true;
        UniAppLog.info(this.TAG, "appOnShow");
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onAppShow(map);
        }
        ExitTracker.trackShow(this);
        AppStateRecorder.getInstance().onShow(this.appId, getBundleData());
        if (this.keepAlive) {
            onAppResume();
        }
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void destroyApiChannel() {
        ApiChannel apiChannel = this.apiChannel;
        if (apiChannel != null) {
            apiChannel.destroy();
        }
    }

    /**
     * Ignored while already hidden. The keepAlive pause comes before the hide callback and
     * tracking.
     */
    @Override
    public void onAppHide() {
        if (!this.visible) {
            return;
        }
        this.visible = false;
        if (this.keepAlive) {
            onAppPause();
        }
        UniAppLog.info(this.TAG, "appOnHide");
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onAppHide();
        }
        ExitTracker.trackHide(this);
        AppStateRecorder.getInstance().onHide(this.appId, getBundleData());
    }

    public String getEntryPath() {
        return this.entryPath;
    }

    /**
     * Reloads the config only for built-in themes. It returns false for a custom theme, missing
     * info, a requested dark theme without its file, or a missing light-theme file for the current
     * path; the light file is required even when dark is requested. Otherwise it reloads appConfig
     * and the environment and returns true. appConfig must be non-null when this is called.
     */
    public boolean checkThemeAndLoad(boolean z) {
        if (this.appConfig.isCustomTheme()) {
            return false;
        }
        MiniAppInfo miniAppInfo = this.appInfo;
        if (miniAppInfo == null) {
            UniAppLog.error(this.TAG, "miniAppInfo is null");
            return false;
        }
        if (z && !ThemeConfigLoader.hasDarkTheme(miniAppInfo, getBundleData().getString("path", ""))) {
            UniAppLog.error(this.TAG, "dark theme file is not exist");
            return false;
        }
        if (!ThemeConfigLoader.hasLightTheme(this.appInfo, getBundleData().getString("path", ""))) {
            UniAppLog.error(this.TAG, "light theme file is not exist");
            return false;
        }
        this.appConfig = ThemeConfigLoader.loadConfig(this, this.appInfo, getUniqueCode());
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.reloadEnvironment();
        }
        return true;
    }

    @Override
    public IWebViewPage findWebViewPage(String str) {
        return this.pageManager.findWebViewPage(str);
    }

    public boolean isSplashShown() {
        return this.splashShown;
    }

    /**
     * Parses the args as NativeInvokeMetaData and passes them to DiffLayerManager only when
     * nativeInvoke is explicitly true, stamping the page id first. Other payloads are ignored, and
     * a JSONException is only logged.
     */
    public void handleNativeInvoke(String str, int i, String str2) {
        UniAppLog.debug(this.TAG, "isHybridRenderMethod => true args => " + str2);
        try {
            NativeInvokeMetaData nativeInvokeMetaData = JSON.parseObject(str2, NativeInvokeMetaData.class);
            if (nativeInvokeMetaData.getNativeInvoke() != null && nativeInvokeMetaData.getNativeInvoke().booleanValue()) {
                nativeInvokeMetaData.setPageId(str);
                DiffLayerManager.getInstance().handleNativeInvoke(nativeInvokeMetaData, this);
            }
        } catch (JSONException e) {
            UniAppLog.error(this.TAG, "Error on MiniApp#nativeInvokeHandler");
            e.printStackTrace();
        }
    }

    /**
     * Marks the environment as coming from the cache, which makes configure skip configuring it,
     * so call this before configure.
     */
    public void attachEnvironment(IServiceJSEnvironment iServiceJSEnvironment) {
        this.jsEnvironment = iServiceJSEnvironment;
        this.usesCachedEnv = true;
    }

    @Override
    public void onMoreEvent(MoreEvent moreEvent) {
        UniAppLog.info(this.TAG, "onMoreEvent: " + moreEvent.getType());
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onMoreEvent(moreEvent);
        }
    }

    /**
     * Creates an empty config when none is loaded, so the result is never null.
     */
    public GZLMiniAppConfig getAppConfig() {
        if (this.appConfig == null) {
            this.appConfig = new GZLMiniAppConfig();
        }
        return this.appConfig;
    }

    public void onActivityResult(Activity activity, int i, int i2, Intent intent) {
        MiniAppActivityHelper helper = this.activityHelper;
        if (helper != null) {
            helper.onActivityResult(activity, i, i2, intent);
        }
    }

    /**
     * Replaces the environment without destroying the old one or changing usesCachedEnv. It then
     * reports through the callback whether the new environment is ready for this app.
     */
    public void switchEnvironment(IServiceJSEnvironment iServiceJSEnvironment, IGZLResultCallback<Boolean> iGZLResultCallback) {
        this.jsEnvironment = iServiceJSEnvironment;
        checkAppReady(this, iGZLResultCallback);
    }

    /**
     * Source-retained marker with no members, so it carries nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GZLMiniAppType {
    }

    /**
     * Ignored after unload or without an environment.
     */
    @Override
    public void onRemoteMessage(String str) {
        if (this.unloaded) {
            return;
        }
        IServiceJSEnvironment iServiceJSEnvironment = this.jsEnvironment;
        if (iServiceJSEnvironment != null) {
            iServiceJSEnvironment.onRemoteMessage(str);
        }
    }

    /**
     * Null without a helper; otherwise it is whatever activity the helper currently holds.
     */
    public Activity getCurrentActivity() {
        MiniAppActivityHelper helper = this.activityHelper;
        if (helper != null) {
            return helper.getActivity();
        }
        return null;
    }

    public void onActivityVisible(Activity activity) {
        MiniAppActivityHelper helper = this.activityHelper;
        if (helper != null) {
            helper.onActivityVisible(activity);
        }
    }
}
