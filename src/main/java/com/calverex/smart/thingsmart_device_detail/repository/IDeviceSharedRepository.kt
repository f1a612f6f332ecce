package com.calverex.smart.thingsmart_device_detail.repository

import com.calverex.smart.device.detail.bean.ShareInfoBean

/** The device detail page's share data; released when the page's view model is cleared. */
interface IDeviceSharedRepository {
    fun onDestroy()

    /** Who shared the device with the user (the cloud's answer); a failed query throws. */
    suspend fun queryDeviceShareInfo(devId: String): ShareInfoBean?

    /** Who shared the group with the user (the cloud's answer); a failed query throws. */
    suspend fun queryGroupShareInfo(groupId: Long): ShareInfoBean?
}
