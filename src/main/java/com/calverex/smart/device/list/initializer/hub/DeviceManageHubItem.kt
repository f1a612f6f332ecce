/*
 * The "more" hub entry that opens device management. It is enabled only while the relation state
 * is non-negative. When run, it records two stat events, lets the relation manager check the
 * relation, and only then opens the device_management route. The bundle for that route holds the
 * home, item, room and layout style.
 */
package com.calverex.smart.device.list.initializer.hub

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.initializer.R
import com.calverex.smart.homepage.utils.StatUtil
import unnamed.Router

internal class DeviceManageHubItem(
    context: Context,
    lifecycleOwner: LifecycleOwner
) : MoreHubItem(context, lifecycleOwner, "home_hub_more_device") {

    /**
     * The device service is resolved on first use and then cached, even when it is null.
     */
    private val deviceServiceLazy = lazy { serviceOf<AbsDeviceListService>() }

    private fun getDeviceService(): AbsDeviceListService? {
        return deviceServiceLazy.value
    }

    override fun getName(): String {
        return getContext().getString(R.string.device_management_title)
    }

    override fun getIcon(): Int {
        return R.drawable.homepage_client_order
    }

    /**
     * When no relation manager exists the state falls back to -999, so the item is disabled.
     */
    override fun isEnabled(): Boolean {
        return getRelationState() >= 0
    }

    override fun run(extras: Bundle?) {
        StatUtil.setStatEvent("3e9c21353d80a01330171d2c63fc1492")
        StatUtil.setStatEvent("thing_tqs9irl4z2bcgd8rrvx3xplwazvyazs7")
        // If there is no relation manager, the stat events are still recorded but nothing opens.
        getRelationManager()?.checkRelation(getContext()) {
            val bundle = Bundle()
            bundle.putLong("homeId", getHomeId())
            bundle.putString("uiBeanId", extras?.getString("uiBeanId"))
            bundle.putString("roomName", getDeviceService()?.getCurrentRoom()?.name)
            // Style is 0 only when the service reports a grid layout; list style or a missing
            // service both give 1.
            bundle.putInt(
                "style",
                if (getDeviceService()?.isGridStyle() == true) 0 else 1
            )
            // A missing service or current room gives a roomId of -1.
            bundle.putLong("roomId", getDeviceService()?.getCurrentRoom()?.id ?: -1L)
            bundle.putString("roomName", getDeviceService()?.getCurrentRoom()?.name)
            Router.open(
                Router.buildUrl(getContext(), "device_management")
                    .putExtras(bundle)
            )
        }
    }
}
