package com.calverex.smart.thingsmart_device_detail.repository

import com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean
import com.calverex.smart.panel.newota.manager.OTABaseCheckManager.CheckStatusEnum

/**
 * The device detail page's device data; released when the page's view model is cleared. Each call
 * suspends until its service answers; a failed query throws.
 */
interface IDeviceRepository {
    fun onDestroy()

    /** Whether the gateway devId can move its sub-devices to another gateway (the cloud's answer). */
    suspend fun queryTransferStatus(devId: String): Boolean

    /** The device's firmware state (the cloud's firmware list). */
    suspend fun getOtaStatus(context: android.content.Context, devId: String): unnamed.OtaUpgradeStatus?

    /** The product's instructions entry (whether it shows, its page). */
    suspend fun getInstruction(pid: String): com.calverex.smart.device.detail.bean.InstructionBean?

    /** The mall's goods for the product pid in the user's site (phone code). */
    suspend fun getRecommendGoods(site: String, pid: String): com.calverex.smart.device.detail.bean.RecommendGoodsBean?

    /** Whether the gateway gwId is online. */
    suspend fun checkGatewayState(gwId: String): Boolean

    /** Turns the device's offline reminder on or off. */
    suspend fun setWarnEnabled(devId: String, isWarn: Boolean): Boolean

    suspend fun disableReminder(devId: String): Boolean

    /** Whether the device can be rated (the rating service's answer). */
    suspend fun checkEvaluation(devId: String): Boolean

    /** The voice assistants and other third parties that can control the device. */
    suspend fun getThirdControls(devId: String): List<ThirdControlBean>

    suspend fun checkOfflineReminder(devId: String): Boolean

    suspend fun queryReminderStatus(devId: String): Boolean

    suspend fun getOfflineReminderText(): String

    /** The firmware check service's state of the device's firmware. */
    suspend fun checkOtaStatus(context: android.content.Context, devId: String): CheckStatusEnum
}
