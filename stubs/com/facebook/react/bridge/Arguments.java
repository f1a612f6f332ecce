// Stand-in for React Native's Arguments: makes the maps native modules hand to the panel's JavaScript.
package com.facebook.react.bridge;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /**
     * The arguments of a call as an array for the JavaScript side: null, flags, numbers, texts, and the maps and
     * arrays made here; any other value is refused.
     */
    public static WritableArray fromJavaArgs(Object[] args) {
        JavaOnlyArray array = new JavaOnlyArray();
        if (args == null) {
            return array;
        }
        for (Object arg : args) {
            if (arg == null || arg instanceof Boolean || arg instanceof Number || arg instanceof String
                    || arg instanceof ReadableMap || arg instanceof ReadableArray) {
                array.push(arg);
            } else {
                throw new RuntimeException("Cannot convert argument of type " + arg.getClass());
            }
        }
        return array;
    }
}
