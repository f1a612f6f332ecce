/*
 * Passes UI refresh requests and their fromRequest flag straight to
 * BeanManager.deviceListController.
 */
package com.calverex.smart.device.list.initializer

import com.calverex.smart.device.list.api.ui.IUIUpdater
import unnamed.BeanManager

internal class DeviceUIUpdater : IUIUpdater {

    override fun updateUI(fromRequest: Boolean) {
        BeanManager.deviceListController.updateUI(fromRequest)
    }


}
