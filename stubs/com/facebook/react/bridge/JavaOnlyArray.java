// Stand-in for React Native's JavaOnlyArray: an array of arguments kept in Java (no JavaScript engine here).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class JavaOnlyArray implements WritableArray {
    private final List<Object> values = new ArrayList<>();

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public String getString(int index) {
        Object value = values.get(index);
        // Any value other than null comes back as its text in this stub, where React Native's
        // JavaOnlyArray casts it to String and throws for a value that is not text.
        return value == null ? null : value.toString();
    }

    @Override
    public ReadableMap getMap(int index) {
        Object value = values.get(index);
        // A value that is not a map gives null here, unlike React Native, which casts it and
        // throws.
        return value instanceof ReadableMap ? (ReadableMap) value : null;
    }

    @Override
    public ReadableType getType(int index) {
        Object value = values.get(index);
        if (value == null) {
            return ReadableType.Null;
        }
        if (value instanceof Boolean) {
            return ReadableType.Boolean;
        }
        if (value instanceof Number) {
            return ReadableType.Number;
        }
        if (value instanceof ReadableMap) {
            return ReadableType.Map;
        }
        if (value instanceof ReadableArray) {
            return ReadableType.Array;
        }
        return ReadableType.String;
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) values.get(index);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) values.get(index)).doubleValue();
    }

    @Override
    public ReadableArray getArray(int index) {
        Object value = values.get(index);
        // The same holds for arrays: null here, a failed cast in React Native.
        return value instanceof ReadableArray ? (ReadableArray) value : null;
    }

    /** Adds a value as JavaScript has it: null, a flag, a number (a double), a text, a map or an array. */
    void push(Object value) {
        values.add(value instanceof Number ? (Object) ((Number) value).doubleValue() : value);
    }

    @Override
    public void pushMap(ReadableMap map) {
        values.add(map);
    }

    /** The values, nested maps and arrays made plain Java maps and lists. */
    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : values) {
            list.add(plain(value));
        }
        return list;
    }

    static Object plain(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        }
        if (value instanceof JavaOnlyArray) {
            return ((JavaOnlyArray) value).toArrayList();
        }
        return value;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
