// Stand-in for React Native's callback into the panel's JavaScript.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
