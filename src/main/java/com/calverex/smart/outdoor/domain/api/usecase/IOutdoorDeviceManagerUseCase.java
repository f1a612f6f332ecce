package com.calverex.smart.outdoor.domain.api.usecase;

/** The outdoor (vehicle) devices' management calls. */
public interface IOutdoorDeviceManagerUseCase {
    /** Whether the outdoor devices can be unlocked over Bluetooth. */
    boolean isBtUnlockSupported();
}
