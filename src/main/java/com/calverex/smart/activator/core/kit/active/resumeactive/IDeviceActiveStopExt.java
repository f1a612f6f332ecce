package com.calverex.smart.activator.core.kit.active.resumeactive;

/** An activation that can stop pairing one of its devices (by uuid) while the others go on. */
public interface IDeviceActiveStopExt {
    void stopDevice(String uuid);
}
