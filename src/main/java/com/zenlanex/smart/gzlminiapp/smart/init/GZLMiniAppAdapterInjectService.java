/*
 * Supplies the mini app framework's service configuration. createServiceConfig builds a new set of
 * platform adapters and a router registry and packs them into a MiniAppConfig. The registry holds
 * one listener. Each of its callbacks returns early while MiniAppConfig.instance is null.
 * Otherwise it hands the call to a newly created route handler or, for the debug-setting and IDE
 * add-mini-app routes, loads a router class by name through reflection. Reflection failures are
 * printed and reported rather than thrown.
 */
package com.zenlanex.smart.gzlminiapp.smart.init;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlanex.smart.gzlminiapp.smart_api.AbsMiniAppConfigInjectService;
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnRouterListener;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.lang.reflect.Method;

import unnamed.ErrorReporter;
import unnamed.MiniAppConfig;
import unnamed.MiniAppDeviceAdapter;
import unnamed.MiniAppEventAdapter;
import unnamed.MiniAppImageAdapter;
import unnamed.MiniAppLocationAdapter;
import unnamed.MiniAppLogAdapter;
import unnamed.MiniAppNetworkAdapter;
import unnamed.MiniAppPageAdapter;
import unnamed.MiniAppPermissionAdapter;
import unnamed.MiniAppRouteHandler;
import unnamed.MiniAppSchemeRouteHandler;
import unnamed.MiniAppShareAdapter;
import unnamed.MiniAppStorageAdapter;
import unnamed.MiniAppUiAdapter;
import unnamed.MiniAppUrlRouteHandler;
import unnamed.MiniAppBundleRouteHandler;
import unnamed.MiniAppUserAdapter;
import unnamed.RouterListenerRegistry;

@ThingService
public class GZLMiniAppAdapterInjectService extends AbsMiniAppConfigInjectService {

    /**
     * One anonymous listener covers all six route kinds, and each handler is created per call, so
     * no routing state is kept between calls.
     */
    private static void registerRouterListeners(RouterListenerRegistry routerRegistry) {
        routerRegistry.register(new OnRouterListener() {
            @Override
            public void routeDebugSetting(@Nullable Context context, @Nullable String url, @Nullable Bundle bundle, @Nullable Integer flag) {
                // While no MiniAppConfig instance is set, routing is skipped silently, with no
                // error to the caller.
                if (MiniAppConfig.instance == null) {
                    return;
                }

                // The debug router is looked up by class name at run time, so if that class is
                // absent the ClassNotFoundException ends in invokeRouter's catch.
                invokeRouter(context, url, bundle, flag, "com.zenlanex.smart.gzlminiapp.ide.router.GZLDebugSettingRouter");
            }

            @Override
            public void routeMiniApp(@Nullable Context context, @Nullable String url, @Nullable Bundle bundle, @Nullable Integer flag) {
                if (MiniAppConfig.instance == null) {
                    return;
                }

                new MiniAppRouteHandler().route(context, url, bundle, flag);
            }

            @Override
            public void routeBundle(@Nullable Context context, @Nullable String url, @Nullable Bundle bundle, @Nullable Integer flag) {
                if (MiniAppConfig.instance == null) {
                    return;
                }

                // Unlike the other routes, only the context and bundle are passed on, and url and
                // flag are dropped.
                new MiniAppBundleRouteHandler().route(context, bundle);
            }

            @Override
            public void routeAddIdeMiniApp(@Nullable Context context, @Nullable String url, @Nullable Bundle bundle, @Nullable Integer flag) {
                if (MiniAppConfig.instance == null) {
                    return;
                }

                invokeRouter(context, url, bundle, flag, "com.zenlanex.smart.gzlminiapp.ide.router.GZLAddIdeMiniAppRouter");
            }

            @Override
            public void routeUrl(@Nullable Context context, @Nullable String url, @Nullable Bundle bundle, @Nullable Integer flag) {
                if (MiniAppConfig.instance == null) {
                    return;
                }
                new MiniAppUrlRouteHandler().route(context, url, bundle, flag);
            }

            @Override
            public void routeScheme(@Nullable Context context, @Nullable String url, @Nullable Bundle bundle, @Nullable Integer flag) {
                if (MiniAppConfig.instance == null) {
                    return;
                }

                new MiniAppSchemeRouteHandler().route(context, url, bundle, flag);
            }
        });
    }

    // Loads the router class by name and calls each of its "route" methods on a new instance
    private static void invokeRouter(@Nullable Context context, @Nullable String url, @Nullable Bundle bundle, @Nullable Integer flag, String className) {
        try {
            Class<?> clazz = Class.forName(className);
            // Every public method named route is called, whatever its parameter list; one whose
            // parameters don't fit the four arguments throws IllegalArgumentException, which stops
            // the loop.
            for (Method method : clazz.getMethods()) {
                if (method.getName().equals("route")) {
                    // newInstance needs a public no-argument constructor and makes a separate
                    // instance for each matching method; exceptions from route arrive wrapped in
                    // InvocationTargetException.
                    method.invoke(clazz.newInstance(), context, url, bundle, flag);
                }
            }
        } catch (Exception e) {
            // Every failure, from a missing class to an exception inside route, is printed and
            // reported as its toString text and never reaches the listener's caller.
            e.printStackTrace();
            ErrorReporter.report(e.toString());
        }
    }

    @NonNull
    @Override
    public MiniAppConfig createServiceConfig() {
        // A new registry is made and filled on every call, so each config gets its own listener.
        RouterListenerRegistry routerListenerRegistry = new RouterListenerRegistry();
        registerRouterListeners(routerListenerRegistry);
        MiniAppConfig.Builder builder = new MiniAppConfig.Builder()
                .setDeviceAdapter(new MiniAppDeviceAdapter())
                .setUserAdapter(new MiniAppUserAdapter())
                .setNetworkAdapter(new MiniAppNetworkAdapter())
                .setImageAdapter(new MiniAppImageAdapter())
                .setLogAdapter(new MiniAppLogAdapter())
                .setStorageAdapter(new MiniAppStorageAdapter())
                .setUiAdapter(new MiniAppUiAdapter())
                .setPageAdapter(new MiniAppPageAdapter())
                .setRouterRegistry(routerListenerRegistry)
                .setShareAdapter(new MiniAppShareAdapter())
                .setLocationAdapter(new MiniAppLocationAdapter())
                .setPermissionAdapter(new MiniAppPermissionAdapter())
                .setEventAdapter(new MiniAppEventAdapter());
        // Each call returns a new config with new adapter instances, and nothing is cached here.
        return builder.build();
    }
}
