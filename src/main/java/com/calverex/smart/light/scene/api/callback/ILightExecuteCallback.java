package com.calverex.smart.light.scene.api.callback;

/** The end of running a light scene. */
public interface ILightExecuteCallback {
    void onSuccess();

    void onFailure(String code, String msg);
}
