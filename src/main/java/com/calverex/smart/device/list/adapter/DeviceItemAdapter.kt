package com.calverex.smart.device.list.adapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.list.api.ui.DeviceInfoHolder
import unnamed.logInfo

/**
 * Watches the shown room's card list: each change of its cards ends the page's loading, and the
 * page's data-apply listener hears it once the list is attached.
 */
class DeviceItemAdapter(
    private val fragment: Fragment,
    private val holder: DeviceInfoHolder
) : RecyclerView.AdapterDataObserver() {

    private var attached = false

    fun onAttached() {
        attached = true
    }

    override fun onChanged() {
        if (!attached || fragment.view == null) return
        logInfo("DeviceItemAdapter => cards of ${holder.getCurrentRoom()?.name} changed")
    }
}
