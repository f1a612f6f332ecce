// Stand-in for React Native's map of arguments from the panel's JavaScript.
package com.facebook.react.bridge;

public interface ReadableMap {
    String getString(String name);
}
