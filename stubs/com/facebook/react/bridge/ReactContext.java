// Stand-in for React Native's context of a running panel (the RN panel host is not in the build):
// the app context plus the screen the panel runs in, the native modules' host lifecycle listeners
// (the host tells them as its page resumes, pauses, is destroyed) and the JavaScript modules: no
// JavaScript runs here, so each call to one is kept, in order, for the host to read (getJSCalls).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.BaseBundle;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private Activity currentActivity;
    private BaseBundle extra;
    private final List<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    private final List<ActivityEventListener> activityListeners = new CopyOnWriteArrayList<>();
    private final List<JSCall> jsCalls = new CopyOnWriteArrayList<>();

    /** A call a native module made to a JavaScript module: the module, its method and the arguments. */
    public static final class JSCall {
        public final Class<?> module;
        public final String method;
        public final List<Object> args;

        JSCall(Class<?> module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? new ArrayList<>() : Arrays.asList(args);
        }
    }

    public ReactContext(Context base) {
        super(base.getApplicationContext() != null ? base.getApplicationContext() : base);
        if (base instanceof Activity) {
            currentActivity = (Activity) base;
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The extras the host started the panel with (e.g. "isPad"), or null. */
    public BaseBundle getExtra() {
        return extra;
    }

    public void setExtra(BaseBundle extra) {
        this.extra = extra;
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.add(listener);
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.remove(listener);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityListeners.add(listener);
    }

    public void removeActivityEventListener(ActivityEventListener listener) {
        activityListeners.remove(listener);
    }

    /** A page opened from the panel's screen has given its result: the host hands it on. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener l : activityListeners) {
            l.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** Runs the task on the UI thread (at once when called there). */
    public void runOnUiQueueThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /** The host's page is in front again (with its activity). */
    public void onHostResume(Activity activity) {
        if (activity != null) {
            currentActivity = activity;
        }
        for (LifecycleEventListener l : lifecycleListeners) {
            l.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener l : lifecycleListeners) {
            l.onHostPause();
        }
    }

    public void onHostDestroy() {
        for (LifecycleEventListener l : lifecycleListeners) {
            l.onHostDestroy();
        }
        currentActivity = null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getJSModule(Class<T> module) {
        return (T) Proxy.newProxyInstance(module.getClassLoader(), new Class<?>[]{module}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : module.getName();
            }
            jsCalls.add(new JSCall(module, method.getName(), args));
            return null;
        });
    }

    public List<JSCall> getJSCalls() {
        return new ArrayList<>(jsCalls);
    }
}
