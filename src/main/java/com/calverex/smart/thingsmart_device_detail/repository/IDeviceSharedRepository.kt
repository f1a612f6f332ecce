package com.calverex.smart.thingsmart_device_detail.repository

/** The device detail page's share data; released when the page's view model is cleared. */
interface IDeviceSharedRepository {
    fun onDestroy()
}
