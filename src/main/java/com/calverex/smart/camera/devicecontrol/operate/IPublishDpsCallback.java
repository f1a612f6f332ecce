package com.calverex.smart.camera.devicecontrol.operate;

/**
 * The end of a data point sent to a camera. Its callers name the two ends three ways: onSuccess/onError,
 * a/b and onFailure; the manager calls onSuccess and onError, which reach whichever pair a caller overrides.
 */
public interface IPublishDpsCallback {
    default void onSuccess() {
        a();
    }

    default void onError(String dpId, String errorMsg) {
        onFailure(dpId, errorMsg);
    }

    default void onFailure(String dpId, String errorMsg) {
        b(dpId, errorMsg);
    }

    default void a() {
    }

    default void b(String dpId, String errorMsg) {
    }
}
