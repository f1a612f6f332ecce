/*
 * Forwards app and page visibility changes to JavaScript as device events. Process-wide start and
 * stop callbacks from the androidx process lifecycle become onAppEnterForeground and
 * onAppEnterBackground. The React host's resume and pause become onPageAppear and onPageDisappear.
 * Every event carries an empty map. initialize registers both listeners and onHostDestroy removes
 * them, so no events are emitted once the host is destroyed.
 */
package com.calverex.smart.rnplugin.trctlifecyclemanager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class TRCTLifecycleManager extends ReactContextBaseJavaModule implements ITRCTLifecycleManagerSpec, LifecycleEventListener, LifecycleObserver {
    private static final String TAG = "TRCTLifecycleManager";

    public TRCTLifecycleManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this name, which differs from the class name.
        return "TYRCTLifecycleManager";
    }

    @Override
    public void initialize() {
        getReactApplicationContext().addLifecycleEventListener(this);
        // The process lifecycle observer is added through the UI thread rather than inline, so it
        // may not be attached yet when initialize returns.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 必须在主线程调用
                ProcessLifecycleOwner.get().getLifecycle().addObserver(TRCTLifecycleManager.this);
            }
        });
    }

    public void onAppEnterBackground(ReadableMap params) {
        // Each emitter method checks the context first, then sends the given map unchanged under a
        // fixed event name that JavaScript subscribes to.
        if (getReactApplicationContext() != null) {
            DeviceEventManagerModule.RCTDeviceEventEmitter emitter = getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            emitter.emit("onAppEnterBackground", params);
        }
    }

    public void onAppEnterForeground(ReadableMap params) {
        if (getReactApplicationContext() != null) {
            DeviceEventManagerModule.RCTDeviceEventEmitter emitter = getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            emitter.emit("onAppEnterForeground", params);
        }
    }

    public void onPageAppear(ReadableMap params) {
        if (getReactApplicationContext() != null) {
            DeviceEventManagerModule.RCTDeviceEventEmitter emitter = getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            emitter.emit("onPageAppear", params);
        }
    }

    public void onPageDisappear(ReadableMap params) {
        if (getReactApplicationContext() != null) {
            DeviceEventManagerModule.RCTDeviceEventEmitter emitter = getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            emitter.emit("onPageDisappear", params);
        }
    }

    /**
     * Process ON_START fires when the first activity of the app starts, so this reports the whole
     * app coming to the foreground rather than one page.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        onAppEnterForeground(Arguments.createMap());
    }

    /**
     * Process ON_STOP arrives with a short delay after the last activity stops, so quick switches
     * between activities do not report a background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        onAppEnterBackground(Arguments.createMap());
    }

    @Override
    public void onHostResume() {
        onPageAppear(Arguments.createMap());
    }

    @Override
    public void onHostPause() {
        onPageDisappear(Arguments.createMap());
    }

    @Override
    public void onHostDestroy() {
        // Both registrations made in initialize are undone here.
        getReactApplicationContext().removeLifecycleEventListener(this);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 必须在主线程调用
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(TRCTLifecycleManager.this);
            }
        });
    }
}
