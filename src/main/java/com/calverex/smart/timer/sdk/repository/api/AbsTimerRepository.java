package com.calverex.smart.timer.sdk.repository.api;

import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.timer.sdk.data.AbsTimerService;

/** A timer repository on a timer service. */
public abstract class AbsTimerRepository {
    protected final AbsTimerService mService;

    protected AbsTimerRepository(AbsTimerService service) {
        this.mService = service;
    }

    /** A group's timers are asked by the group's id; anything else is a device. */
    protected TimerDeviceTypeEnum getDeviceTypeEnum(String id) {
        if (mService.getDeviceBean(id) == null) {
            try {
                if (mService.getGroupBean(Long.parseLong(id)) != null) return TimerDeviceTypeEnum.GROUP;
            } catch (NumberFormatException ignored) {
                // not a group id
            }
        }
        return TimerDeviceTypeEnum.DEVICE;
    }

    /** The kind of timer owner the timer service is asked about (a group or a device). */
    protected TimerDeviceTypeEnum getTimerTypeEnum(String id) {
        return getDeviceTypeEnum(id);
    }
}
