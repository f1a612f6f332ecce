package com.calverex.smart.thingsmart_device_detail.repository

/** The device detail page's device data; released when the page's view model is cleared. */
interface IDeviceRepository {
    fun onDestroy()
}
