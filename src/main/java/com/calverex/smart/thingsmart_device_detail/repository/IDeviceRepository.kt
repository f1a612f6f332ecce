package com.calverex.smart.thingsmart_device_detail.repository

/** The device detail page's device data; released when the page's view model is cleared. */
interface IDeviceRepository {
    fun onDestroy()

    /** Whether the gateway devId can move its sub-devices to another gateway (the cloud's answer). */
    suspend fun queryTransferStatus(devId: String): Boolean

    /** The device's firmware state (the cloud's firmware list); a failed query throws. */
    suspend fun getOtaStatus(context: android.content.Context, devId: String): unnamed.OtaUpgradeStatus?

    /** The product's instructions entry (whether it shows, its page); a failed query throws. */
    suspend fun getInstruction(pid: String): com.calverex.smart.device.detail.bean.InstructionBean?

    /** Whether the device can be rated (the rating service's answer; null without that service); a failed query throws. */
    suspend fun queryEvaluationVisible(devId: String): Boolean?

    /** The mall's goods for the product pid in the user's site (phone code); a failed query throws. */
    suspend fun getRecommendGoods(site: String, pid: String): com.calverex.smart.device.detail.bean.RecommendGoodsBean?
}
