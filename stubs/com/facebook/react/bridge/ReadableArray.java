// Stand-in for React Native's array of arguments from the panel's JavaScript.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);

    ReadableMap getMap(int index);

    ReadableType getType(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    ReadableArray getArray(int index);

    java.util.ArrayList<Object> toArrayList();
}
