// Stand-in for React Native's native module type (the RN panel host is not in the build).
package com.facebook.react.bridge;

public interface NativeModule {
    /** The name the panel's JavaScript reaches the module by. */
    String getName();
}
