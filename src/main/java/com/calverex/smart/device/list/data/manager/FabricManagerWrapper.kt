package com.calverex.smart.device.list.data.manager

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IThingMatterFabricManager

/**
 * The device list's view of the Matter fabric manager (MatterDeviceRepository): each device's fabric status, whether it
 * is beyond its controller limit, kept as the fabric manager last answered for it.
 */
class FabricManagerWrapper(private val fabricManager: IThingMatterFabricManager?) {
    private val statuses = HashMap<String, FabricStatus>()

    /** Device id to its last known fabric status. */
    fun fabricStatuses(): Map<String, FabricStatus> = statuses

    /** Asks the fabric manager again for the given devices. */
    fun refreshDevices(devIds: List<String>) {
        devIds.forEach { devId ->
            fabricManager?.isBeyondFabricLimit(devId, object : IThingResultCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    statuses[devId] = FabricStatus(result)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                }
            })
        }
    }

    class FabricStatus(private val overLimit: Boolean) {
        fun isOverLimit(): Boolean = overLimit
    }
}
