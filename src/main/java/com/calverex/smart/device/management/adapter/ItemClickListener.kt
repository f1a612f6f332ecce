package com.calverex.smart.device.management.adapter

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

/**
 * Taps on a device row: the row (with the home list's item of the device, if any) and its check box or
 * long press, which select it; each answers whether the row is now selected.
 */
interface ItemClickListener {

    fun onItemClick(data: DeviceItemUIBean, deviceData: HomeItemUIBean?): Boolean

    fun onItemLongClick(data: DeviceItemUIBean): Boolean
}

/** A long press on a device row outside select mode. */
interface ItemLongClickListener {

    fun onItemLongClick(view: android.view.View, data: DeviceItemUIBean)
}
