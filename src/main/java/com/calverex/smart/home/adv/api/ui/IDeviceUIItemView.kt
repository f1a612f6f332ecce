package com.calverex.smart.home.adv.api.ui

import android.view.View
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

/** A device row of a device list: its layout, set up once when inflated, then filled for each device bound. */
interface IDeviceUIItemView {

    val layout: Int

    fun supportAnimation(): Boolean

    fun viewInflated(view: View)

    fun setData(view: View, data: DeviceItemUIBean)
}
