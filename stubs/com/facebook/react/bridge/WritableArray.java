// Stand-in for React Native's writable array: an array a native module fills to hand to the panel's JavaScript.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushMap(ReadableMap map);
}
