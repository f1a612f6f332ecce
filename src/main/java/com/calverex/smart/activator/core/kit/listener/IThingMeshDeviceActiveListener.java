package com.calverex.smart.activator.core.kit.listener;

/** A mesh activation run's listener, told also when the whole run has ended. */
public interface IThingMeshDeviceActiveListener extends IThingDeviceActiveListener {
    void onFinish();
}
