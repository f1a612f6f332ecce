package com.calverex.smart.device.restart.sdk.business

import com.calverex.smart.device.restart.sdk.bean.DeviceTimerWrapperBean

/**
 * The device's answers to the reboot protocol: a the ids of added timers, b a timer changed, c the
 * device restarts now, d the device's timers, e a timer removed; onError with "1001" (offline),
 * "1002" (no answer in time) or another code.
 */
interface IDeviceRestartResultListener {
    fun a(list: List<String>?)

    fun b()

    fun c()

    fun d(list: List<DeviceTimerWrapperBean>?)

    fun e()

    fun onError(code: String?, error: String?)
}
