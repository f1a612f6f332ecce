/*
 * Hub more-menu entry for switching the device list between list and grid style; the icon and
 * label reflect the current style, and run asks the device list service to toggle it.
 */
package com.calverex.smart.device.list.initializer.hub

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.initializer.R
import unnamed.AppDeviceUtils

internal class StyleHubItem(context: Context, lifecycleOwner: LifecycleOwner) :
    MoreHubItem(context, lifecycleOwner, "home_hub_more_style") {
    private val deviceListService by lazy {
        serviceOf<AbsDeviceListService>()
    }
    /**
     * Any state other than a confirmed list style, including a missing service, shows the grid
     * icon; getName follows the same rule.
     */
    override fun getIcon(): Int {
            return if (deviceListService?.isListStyle() == true) {
                R.drawable.home_device_list_icon
            } else {
                R.drawable.home_device_grid_icon
            }
        }

    override fun getName(): String {
            return if (deviceListService?.isListStyle() == true) {
                getContext().getString(R.string.sl_homepage_list_sort)
            } else {
                getContext().getString(R.string.sl_homepage_grid_sort)
            }
        }

    /**
     * The entry is turned off whenever the app disables style switching.
     */
    override fun isEnabled(): Boolean {
            return !AppDeviceUtils.isStyleSwitchDisabled()
        }

    override fun run(bundle: Bundle?) {
        serviceOf<AbsDeviceListService>()?.switchStyle()
    }
}
