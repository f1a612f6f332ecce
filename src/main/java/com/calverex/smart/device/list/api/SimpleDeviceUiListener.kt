package com.calverex.smart.device.list.api

import android.view.View
import com.calverex.smart.device.list.api.ui.IDeviceUiListener

/** An IDeviceUiListener that ignores everything; subclasses take what they need. */
abstract class SimpleDeviceUiListener : IDeviceUiListener {
    override fun onItemClick(itemView: View) {}
    override fun onItemHide(view: View) {}
    override fun onItemShow(view: View) {}
    override fun onViewReady(view: View) {}
}
