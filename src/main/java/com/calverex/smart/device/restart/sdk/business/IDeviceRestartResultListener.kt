package com.calverex.smart.device.restart.sdk.business

import com.calverex.smart.device.restart.sdk.bean.DeviceTimerWrapperBean

/**
 * The device's answers to the reboot protocol: the ids of added timers, a timer changed, the
 * device restarts now, the device's timers, a timer removed; onError with "1001" (offline),
 * "1002" (no answer in time) or another code.
 */
interface IDeviceRestartResultListener {
    fun onAddSuccess(list: List<String>?)

    fun onUpdateSuccess()

    fun onRestartSuccess()

    fun onQuerySuccess(list: List<DeviceTimerWrapperBean>?)

    fun onDeleteSuccess()

    fun onError(code: String?, error: String?)
}
