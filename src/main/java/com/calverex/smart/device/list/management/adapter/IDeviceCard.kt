package com.calverex.smart.device.list.management.adapter

import android.view.View
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

/** How a device card of the management list is laid out and bound. */
interface IDeviceCard {
    /** The card's layout. */
    fun getLayout(): Int

    /** The layout of the card on a wide screen (pads). */
    fun getAltLayout(): Int

    /** Called once for each inflated card, before any data is bound. */
    fun viewInflated(view: View)

    fun setData(view: View, bean: DeviceItemUIBean)

    /** Whether the list may animate the card's changes. */
    fun supportAnimation(): Boolean
}
