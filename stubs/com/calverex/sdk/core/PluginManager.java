// Stand-in for the IoT platform SDK's PluginManager: hands out the SDK's plugins by their interface.
// The stand-in plugins (StandInPlugins) are registered here; other parts can register theirs with
// registerService. Otherwise the app's own service registered under the interface's name is handed
// out; with neither, null, as callers expect of a missing plugin.
package com.calverex.sdk.core;

import com.calverex.smart.standin.StandInPlugins;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginManager {

    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    static {
        StandInPlugins.registerAll();
    }

    private PluginManager() {
    }

    public static <T> void registerService(Class<T> type, T implementation) {
        if (implementation == null) SERVICES.remove(type.getName());
        else SERVICES.put(type.getName(), implementation);
    }

    /** The plugin registered for the interface, else the app's service registered under its name. */
    @SuppressWarnings("unchecked")
    public static <T> T service(Class<T> type) {
        if (type == null) return null;
        Object s = SERVICES.get(type.getName());
        if (s == null) s = unnamed.ServiceManager.getInstance().getService(type.getName());
        return type.isInstance(s) ? (T) s : null;
    }
}
