package com.calverex.smart.device.restart.business

import com.calverex.smart.device.restart.bean.DeviceTimerWrapperBean

/** The restart pages' listener of one device's reboot answers (see unnamed.RestartRepository). */
interface IDeviceRestartResultListener {
    fun onAddSuccess(tidList: List<String>?)

    fun onUpdateSuccess()

    fun onRestartSuccess()

    fun onQuerySuccess(tids: List<DeviceTimerWrapperBean>?)

    fun onDeleteSuccess()

    fun onError(errorCode: String?, errorMsg: String?)
}
