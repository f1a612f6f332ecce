// Stand-in for React Native's base of a native module (the RN panel host is not in the build).
package com.facebook.react.bridge;

public abstract class BaseJavaModule implements NativeModule {

    /** The panel's instance is gone: the module lets go of what it holds. */
    public void onCatalystInstanceDestroy() {
    }
}
