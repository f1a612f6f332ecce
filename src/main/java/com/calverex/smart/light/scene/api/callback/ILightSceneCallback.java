package com.calverex.smart.light.scene.api.callback;

/** A light scene data call's result, or its error code and message. */
public interface ILightSceneCallback<T> {
    void onSuccess(T result);

    void onFailure(String code, String msg);
}
