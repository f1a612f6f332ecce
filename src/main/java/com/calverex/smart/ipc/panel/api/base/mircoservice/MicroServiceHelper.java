package com.calverex.smart.ipc.panel.api.base.mircoservice;

import java.util.HashMap;
import java.util.Map;

import unnamed.ServiceManager;

/**
 * Finds a camera panel's micro service by its abstract class's name (ServiceManager); when the app
 * registers none, the default implementation is made, and kept for that name until the page that
 * asked for it removes it.
 */
public final class MicroServiceHelper {
    private static final Map<String, Object> DEFAULTS = new HashMap<>();
    private final Class<?> abstractClass;
    private Class<?> defaultImpl;

    private MicroServiceHelper(Class<?> abstractClass) {
        this.abstractClass = abstractClass;
    }

    public static MicroServiceHelper create(Class<?> abstractClass) {
        return new MicroServiceHelper(abstractClass);
    }

    /** Drops the default implementation made for this abstract class (the page using it is gone). */
    public static void remove(Class<?> abstractClass) {
        synchronized (DEFAULTS) {
            DEFAULTS.remove(abstractClass.getName());
        }
    }

    public MicroServiceHelper setDefaultServiceImpl(Class<?> defaultImpl) {
        this.defaultImpl = defaultImpl;
        return this;
    }

    public <T> T getService(Class<T> type) {
        String name = abstractClass.getName();
        Object service = ServiceManager.getInstance().getService(name);
        if (service == null && defaultImpl != null) {
            synchronized (DEFAULTS) {
                service = DEFAULTS.get(name);
                if (!defaultImpl.isInstance(service)) {
                    try {
                        service = defaultImpl.getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("no micro service " + name, e);
                    }
                    DEFAULTS.put(name, service);
                }
            }
        }
        return type.cast(service);
    }
}
