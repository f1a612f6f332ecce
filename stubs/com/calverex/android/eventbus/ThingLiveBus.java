// Stand-in for the IoT platform SDK's ThingLiveBus: a live event bus. with(name) is the channel of a
// name; of(EventInterface.class) gives the interface whose methods each return that interface's
// channel of the method's name.
package com.calverex.android.eventbus;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ThingLiveBus {

    private static final Map<String, ThingLiveData<Object>> CHANNELS = new ConcurrentHashMap<>();

    private ThingLiveBus() {
    }

    private static Object process;

    @SuppressWarnings("unchecked")
    public static <T> ThingLiveData<T> with(String name) {
        Object app = com.calverex.smart.standin.StandInCloud.currentApplication();
        synchronized (CHANNELS) {
            // A new run of the app starts with fresh channels.
            if (app != process) {
                process = app;
                CHANNELS.clear();
            }
        }
        return (ThingLiveData<T>) CHANNELS.computeIfAbsent(name, k -> new ThingLiveData<>());
    }

    public static <T> ThingLiveData<T> with(String name, Class<T> type) {
        return with(name);
    }

    public static <T> ThingLiveData<T> with(Class<T> type) {
        return with(type.getName());
    }

    @SuppressWarnings("unchecked")
    public static <E> E of(Class<E> events) {
        return (E) Proxy.newProxyInstance(events.getClassLoader(), new Class<?>[]{events}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "hashCode":
                        return events.hashCode();
                    case "equals":
                        return proxy == args[0];
                    default:
                        return events.getName();
                }
            }
            return with(events.getName() + "." + method.getName());
        });
    }
}
