package com.calverex.smart.ipc.panel.api.base.mircoservice;

import unnamed.ServiceManager;

/**
 * Finds a camera panel's micro service by its abstract class's name (ServiceManager); when the app
 * registers none, the default implementation is made.
 */
public final class MicroServiceHelper {
    private final Class<?> abstractClass;
    private Class<?> defaultImpl;

    private MicroServiceHelper(Class<?> abstractClass) {
        this.abstractClass = abstractClass;
    }

    public static MicroServiceHelper create(Class<?> abstractClass) {
        return new MicroServiceHelper(abstractClass);
    }

    public MicroServiceHelper setDefaultServiceImpl(Class<?> defaultImpl) {
        this.defaultImpl = defaultImpl;
        return this;
    }

    public <T> T getService(Class<T> type) {
        String name = abstractClass.getName();
        Object service = ServiceManager.getInstance().getService(name);
        if (service == null && defaultImpl != null) {
            try {
                service = defaultImpl.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no micro service " + name, e);
            }
        }
        return type.cast(service);
    }
}
