/*
 * Shows the IPC menu entry only when a stored switch is on and the IPC device count reaches a
 * stored threshold.
 */
package com.calverex.smart.homepage.menu.item

import android.os.Bundle
import com.calverex.smart.android.base.database.StorageHelper
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.homepage.menu.api.MenuVisibilityListener

class IPCDataSource : RoleAwareDataSource() {

    /**
     * Resolved once on first use, and stays null when the device data service is not available.
     */
    private val dataApi: IDeviceDataApi? by lazy {
        val service = serviceOf(AbsDeviceDataService::class)
        service?.getDeviceDataApi()
    }

    override fun checkVisibility2(homeId: Long, bundle: Bundle?, listener: MenuVisibilityListener?) {
        val enabled: Boolean = StorageHelper.getBooleanValue("ipc_switch")
        val threshold: Int = StorageHelper.getIntValue("ipc_threshold", 0)
        // A threshold of 0, which is also the default when unset, hides the entry whatever the
        // count.
        if (!enabled || threshold == 0) {
            listener?.visible(false)
            return
        }

        // A null api counts as zero devices; with threshold 3, the entry shows at 3 or more
        // devices and is hidden at 2.
        val count = dataApi?.getIpcDeviceCount() ?: 0
        listener?.visible(count >= threshold)
    }
}
