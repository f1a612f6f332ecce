package com.zenlanex.smart.gzlminiapp.core.app;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo;
import com.zenlanex.smart.gzlminiapp.core.event.MiniAppCloseEvent;
import com.zenlanex.smart.gzlminiapp.core.event.MiniAppCloseModel;
import com.calverex.android.eventbus.ThingLiveBus;
import com.calverex.smart.standin.StandInJsEnvironment;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import unnamed.DefaultAppHandler;
import unnamed.MiniAppRepository;
import unnamed.PluginClient;
import unnamed.UniAppLog;

/**
 * The running mini apps, by mini app id and extra id (the route path a mini app was opened for):
 * it makes them, keeps them while they run and closes them.
 */
public class MiniAppManager {
    private static final MiniAppManager INSTANCE = new MiniAppManager();

    private final Map<String, MiniApp> apps = new ConcurrentHashMap<>();
    private final Set<String> launching = ConcurrentHashMap.newKeySet();
    private final List<Predicate<PluginClient>> closeInterceptors = new CopyOnWriteArrayList<>();
    private volatile MiniApp currentMiniApp;

    private MiniAppManager() {
    }

    public static MiniAppManager getInstance() {
        return INSTANCE;
    }

    /** The duration the container's start hands over (DurationUtils.getDuration): kept, nothing reads it yet. */
    private static volatile long duration;

    /** The handler of the container's host calls (AppLifecycleManager's DefaultAppHandler). */
    private volatile DefaultAppHandler appHandler;

    public static void setDuration(long value) {
        duration = value;
    }

    public void setAppHandler(DefaultAppHandler handler) {
        this.appHandler = handler;
    }

    /** The kept mini apps by key (id and route path). */
    public Map<String, MiniApp> getApps() {
        return apps;
    }

    /** On logout: no mini app is kept or current any more. */
    public void clearAll() {
        apps.clear();
        launching.clear();
        currentMiniApp = null;
    }

    public static String buildCacheKey(String miniAppId, String extraId) {
        return miniAppId + "/" + (extraId == null ? "" : extraId);
    }

    public MiniApp getMiniApp(String miniAppId, String extraId) {
        if (TextUtils.isEmpty(miniAppId)) {
            return null;
        }
        return apps.get(buildCacheKey(miniAppId, extraId));
    }

    /** Keeps a mini app under its id and a key (its route path, or "TAB_MINI" for the loaded tab instance); null drops the entry. */
    public void putMiniApp(String miniAppId, String extraId, MiniApp app) {
        if (TextUtils.isEmpty(miniAppId)) {
            return;
        }
        if (app == null) {
            apps.remove(buildCacheKey(miniAppId, extraId));
        } else {
            apps.put(buildCacheKey(miniAppId, extraId), app);
        }
    }

    /** A kept mini app of this id, whatever route path it was opened for; null when none is kept. */
    public MiniApp getMiniApp(String miniAppId) {
        if (TextUtils.isEmpty(miniAppId)) {
            return null;
        }
        for (MiniApp app : apps.values()) {
            if (miniAppId.equals(app.getAppId())) {
                return app;
            }
        }
        return null;
    }

    /** Running: kept and not unloaded; a launch of the same app (and unique code) is under way. */
    public boolean isRunning(String miniAppId, String extraId, String uniqueCode) {
        MiniApp app = getMiniApp(miniAppId, extraId);
        return (app != null && !app.isUnloaded()) || launching.contains(buildCacheKey(miniAppId, extraId) + "#" + uniqueCode);
    }

    public void markLaunching(String miniAppId, String extraId, String uniqueCode) {
        launching.add(buildCacheKey(miniAppId, extraId) + "#" + uniqueCode);
    }

    /**
     * A new mini app on its channel: its info from the repository, its logic layer the JavaScript
     * engine's stand-in, its pages kept by a page manager.
     */
    public MiniApp create(String miniAppId, String channelId, boolean ignoreChannelCache, int devType, String productId) {
        MiniApp app = new MiniApp(new StandInJsEnvironment(), new WebViewPageManager());
        app.setAppId(miniAppId);
        MiniAppInfo info = MiniAppRepository.find(miniAppId, channelId);
        if (info != null) {
            app.configureApp(info);
        }
        UniAppLog.info("MiniAppManager", "create " + miniAppId + " channel " + channelId + " devType " + devType);
        return app;
    }

    /**
     * A new mini app for a page that hosts it (a tab's or a third party's fragment), set up by that
     * page; both callers ask for a hosted one, what else the flag changes no line tells.
     */
    public MiniApp createMiniApp(boolean hosted) {
        return new MiniApp(new StandInJsEnvironment(), new WebViewPageManager());
    }

    /** The hosted mini app is dropped and unloads; unlike notifyClose its pages are not told to close. */
    public void removeMiniApp(String miniAppId, String extraId) {
        String key = buildCacheKey(miniAppId, extraId);
        MiniApp app = apps.remove(key);
        launching.removeIf(k -> k.startsWith(key + "#"));
        if (app != null) {
            app.onAppUnload();
        }
    }

    /** The mini app whose page shows now; null when none does. */
    public void setCurrentMiniApp(MiniApp app) {
        currentMiniApp = app;
    }

    /** Keeps the launched mini app under its id and route path; its launch is no longer under way. */
    public void attach(MiniApp app, Bundle bundle) {
        if (bundle != null) {
            app.setLifecycleBundle(bundle);
        }
        String key = buildCacheKey(app.getAppId(), app.getRoutePath());
        apps.put(key, app);
        launching.removeIf(k -> k.startsWith(key + "#"));
    }

    public void onAppServiceLoaded(MiniApp app) {
        UniAppLog.info("MiniAppManager", "service loaded " + app.getAppId());
    }

    /** The mini app closes: it unloads, is dropped, and MiniAppCloseEvent tells its pages. */
    public void notifyClose(String miniAppId, String extraId) {
        String key = buildCacheKey(miniAppId, extraId);
        MiniApp app = apps.remove(key);
        launching.removeIf(k -> k.startsWith(key + "#"));
        if (app != null) {
            app.onAppUnload();
        }
        ThingLiveBus.of(MiniAppCloseEvent.class).a().postValue(new MiniAppCloseModel(miniAppId, extraId));
    }

    /** Asked first when a plug-in call's client asks to close: an interceptor that takes the close returns true. Kept once. */
    public void addCloseInterceptor(Predicate<PluginClient> interceptor) {
        if (!closeInterceptors.contains(interceptor)) {
            closeInterceptors.add(interceptor);
        }
    }

    /** The interceptor is asked no more. */
    public void removeCloseInterceptor(Predicate<PluginClient> interceptor) {
        closeInterceptors.remove(interceptor);
    }

    /** Whether an interceptor took the close the client asked for. */
    public boolean interceptClose(PluginClient client) {
        for (Predicate<PluginClient> interceptor : closeInterceptors) {
            if (interceptor.test(client)) {
                return true;
            }
        }
        return false;
    }
}
