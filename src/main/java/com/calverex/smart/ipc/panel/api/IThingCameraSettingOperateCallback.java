package com.calverex.smart.ipc.panel.api;

/** A configured handler of one setting's operation (the switched value, or null for a tap). */
public interface IThingCameraSettingOperateCallback {
    void onOperate(Object value, IThingCameraSettingInterceptCallback next);
}
