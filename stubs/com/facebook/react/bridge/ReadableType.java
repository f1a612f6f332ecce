// Stand-in for React Native's ReadableType: the kind of a value in a map or array from or for the JavaScript.
package com.facebook.react.bridge;

public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array
}
