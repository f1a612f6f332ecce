package com.calverex.smart.device.list.data.business

import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/** Takes a home's device data once it is loaded: its devices and groups, or the load's error. */
interface IDeviceDataBusiness {
    fun onDeviceReady(devices: List<DeviceBean>, groups: List<GroupBean>)

    fun onError(errorCode: String?, errorMsg: String?)
}
