package com.calverex.smart.ipc.panel.api;

/** Goes on with a settings page's operation that a configured handler let through. */
public interface IThingCameraSettingInterceptCallback {
    void onContinue();
}
