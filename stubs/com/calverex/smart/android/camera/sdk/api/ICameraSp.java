// Stand-in for the IoT platform SDK's ICameraSp: a camera's settings store.
package com.calverex.smart.android.camera.sdk.api;

public interface ICameraSp {
    void clear();

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);
}
