// Stand-in for React Native's context of a running panel (the RN panel host is not in the build):
// the app context plus the screen the panel runs in. No host drives the panel here and no
// JavaScript runs: the native modules' lifecycle and activity listeners are never told anything,
// the host gives no extras, and calls to JavaScript modules go nowhere.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Proxy;

public class ReactContext extends ContextWrapper {
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base.getApplicationContext() != null ? base.getApplicationContext() : base);
        if (base instanceof Activity) {
            currentActivity = (Activity) base;
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The extras the host started the panel with (e.g. "isPad"): none here. */
    public BaseBundle getExtra() {
        return null;
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
    }

    public void addActivityEventListener(ActivityEventListener listener) {
    }

    /** Runs the task on the UI thread (at once when called there). */
    public void runOnUiQueueThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getJSModule(Class<T> module) {
        return (T) Proxy.newProxyInstance(module.getClassLoader(), new Class<?>[]{module}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : module.getName();
            }
            return null;
        });
    }
}
