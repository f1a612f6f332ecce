package com.calverex.smart.activator.search.result.bean

import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import java.io.Serializable
import unnamed.DeviceStateType

/**
 * One row of the search result list: a found device (its scan, or the cloud's activation limit for it) with its
 * pairing state, or one of the list's two titles.
 */
class ThingDisplayActiveBean(
    val deviceItemType: DeviceItemType = DeviceItemType.NORMAL_ITEM_TYPE,
    val scanBean: ThingActivatorScanDeviceBean? = null,
    val limitActiveBean: ThingDeviceActiveLimitBean? = null,
) : Serializable {


    /** The list's row kinds, each its own view type. */
    enum class DeviceItemType(val itemType: Int) {
        NORMAL_ITEM_TYPE(0),
        NORMAL_TITLE_ITEM_TYPE(1),
        SUCCESS_TITLE_ITEM_TYPE(2),
    }

    /** The scan the row stands for; a row known only by its limit gets one made from it. */
    val scanDeviceBean: ThingActivatorScanDeviceBean = scanBean
        ?: ThingActivatorScanDeviceBean(limitActiveBean?.uuid, limitActiveBean?.name, limitActiveBean?.iconUrl)

    val uniqueId: String = scanBean?.uniqueId ?: limitActiveBean?.uuid ?: ""
    var deviceName: String? = scanBean?.name ?: limitActiveBean?.name
    var deviceIcon: String? = scanBean?.icon ?: limitActiveBean?.iconUrl
    var deviceRoomName: String? = null
    var devId: String? = limitActiveBean?.id

    /** A device the cloud refused (its limit) starts failed, with the cloud's message. */
    var deviceState: DeviceStateType =
        if (limitActiveBean != null) DeviceStateType.DEVICE_FAIL_STATE else DeviceStateType.DEVICE_ADD_STATE
    var errorMsg: String? = limitActiveBean?.errorMsg
    val isStrongBindError: Boolean =
        limitActiveBean?.errorCode == ThingDeviceActiveLimitBean.GUEST_NOT_SUPPORT_STRONG_BIND
    var isNeedWifiDevice: Boolean = false
    var isBleWiredDeviceUseBleWifi: Boolean = false
    var successDeviceMoreInfoBean: SuccessDeviceMoreInfoBean? = null

    /** Pairing progress, 0 to 1000, and the pairing's time in seconds. */
    var process: Float = 0f
    var timeOut: Int = 0

    val isActiveSuccess: Boolean
        get() = deviceState == DeviceStateType.DEVICE_COMPLETE_STATE

    override fun toString(): String = "ThingDisplayActiveBean($deviceItemType, $uniqueId, $deviceName, $deviceState)"
}
