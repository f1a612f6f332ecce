// Stand-in for React Native's native module base (the RN panel host is not in the build).
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    /** The name the panel's JavaScript reaches the module by. */
    public abstract String getName();

    /** The host has made the module (after its constructor, before any call from the panel). */
    public void initialize() {
    }

    /** The panel's instance is gone: the module lets go of what it holds. */
    public void onCatalystInstanceDestroy() {
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    protected final Activity getCurrentActivity() {
        return reactContext == null ? null : reactContext.getCurrentActivity();
    }
}
