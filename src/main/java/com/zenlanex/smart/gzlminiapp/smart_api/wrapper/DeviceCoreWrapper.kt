package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

import com.calverex.smart.home.sdk.ThingHomeSdk

/** One of the mini-app host API's parts (MiniAppSmartApi); members come as their callers come in. */
interface DeviceCoreWrapper {
    /**
     * The name a device panel mini app shows: the name of the device it was opened for (its extra
     * id is the device id), or null for an unknown device.
     */
    fun getMiniAppName(devId: String?, launchTime: Long?): String? =
        devId?.let { ThingHomeSdk.getDataInstance().getDeviceBean(it)?.name }

    /** The product of a device (or else of a group), or null when neither is known. */
    fun getProductId(devId: String?, groupId: Long?): String? =
        devId?.let { ThingHomeSdk.getDataInstance().getDeviceBean(it)?.productId }
            ?: groupId?.let { ThingHomeSdk.getDataInstance().getGroupBean(it)?.productId }
}
