// Stand-in for the camera SDK's ThingProgressiveCallback: the answer of a long camera operation, with its
// progress, its response and its end (each with the operation's data and code).
package com.calverex.smart.camera.callback;

public interface ThingProgressiveCallback {
    void onFinished(String data, int code);

    void onResponse(String data, int code);

    void onProgress(int progress, int total);

    /** Any other event of the operation; none by default. */
    default void onEvent(int type, int arg1, int arg2, String data) {
    }
}
