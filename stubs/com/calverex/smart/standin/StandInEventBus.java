// Stand-in for the IoT platform SDK's event bus (what ThingSdk.getEventBus() hands out): a subscriber
// registers itself and gets each posted event in its public one-argument methods named onEvent...
// whose parameter accepts it; onEventMainThread ones run on the main thread.
package com.calverex.smart.standin;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Subscriptions sit in a copy-on-write list, so post walks a snapshot; registering an object twice
 * adds nothing, a deferred main-thread delivery is dropped if its subscriber was unregistered
 * first, and a handler's runtime exception is rethrown unwrapped.
 */
public final class StandInEventBus {

    private static final class Subscription {
        final Object subscriber;
        final Method method;

        Subscription(Object subscriber, Method method) {
            this.subscriber = subscriber;
            this.method = method;
        }
    }

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    public void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) return;
        for (Method m : subscriber.getClass().getMethods()) {
            if (m.getName().startsWith("onEvent") && m.getParameterTypes().length == 1 && !m.isBridge()) {
                subscriptions.add(new Subscription(subscriber, m));
            }
        }
    }

    public boolean isRegistered(Object subscriber) {
        for (Subscription s : subscriptions) if (s.subscriber == subscriber) return true;
        return false;
    }

    public void unregister(Object subscriber) {
        List<Subscription> gone = new ArrayList<>();
        for (Subscription s : subscriptions) if (s.subscriber == subscriber) gone.add(s);
        subscriptions.removeAll(gone);
    }

    public void clear() {
        subscriptions.clear();
    }

    public void post(Object event) {
        if (event == null) return;
        for (Subscription s : subscriptions) {
            if (!s.method.getParameterTypes()[0].isInstance(event)) continue;
            if (s.method.getName().equals("onEventMainThread") && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(() -> deliver(s, event));
            } else {
                deliver(s, event);
            }
        }
    }

    private void deliver(Subscription s, Object event) {
        if (!subscriptions.contains(s)) return;
        try {
            s.method.invoke(s.subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException) throw (RuntimeException) c;
            throw new IllegalStateException(c);
        }
    }
}
