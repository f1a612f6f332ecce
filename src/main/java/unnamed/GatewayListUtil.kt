package unnamed

import com.calverex.sdk.os.ThingOSActivator
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingActivatorGetToken
import com.calverex.smart.sdk.bean.DeviceBean

/** The current home's gateways and the pairing token, as the add-device home's auto scan needs them. */
object GatewayListUtil {

    private fun homeDevices(): List<DeviceBean> {
        val homeId = HomeContextUtils.getCurrentHomeId()
        if (homeId == 0L) return emptyList()
        return ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId) ?: emptyList()
    }

    /** The home's Zigbee gateways. */
    @JvmStatic
    fun currentGatewayList(): List<DeviceGatewayBean> =
        homeDevices().filter { it.isZigBeeWifi() }.map { DeviceGatewayBean(it.devId, it.name ?: "", it.isOnline) }

    /** Whether the gateway gwId is among these. */
    @JvmStatic
    fun hasGateway(gateways: List<DeviceGatewayBean>, gwId: String?): Boolean = gateways.any { it.devId == gwId }

    /** The name of the gateway gwId among these ("" when it is not). */
    @JvmStatic
    fun getGatewayName(gateways: List<DeviceGatewayBean>, gwId: String?): String =
        gateways.firstOrNull { it.devId == gwId }?.devName ?: ""

    /** 0: no device pairs through a Zigbee gateway, 1: some do, 2: all do. */
    @JvmStatic
    fun zigbeeSubMode(devices: List<ThingActivatorScanDeviceBean>): Int {
        val subs = devices.count { it.supprotActivatorTypeList.contains(ActivatorType.ZIGBEE_SUB) }
        return when {
            subs == 0 -> 0
            subs == devices.size -> 2
            else -> 1
        }
    }

    @JvmStatic
    fun getNoZigbeeBeans(devices: List<ThingActivatorScanDeviceBean>): List<ThingActivatorScanDeviceBean> =
        devices.filter { !it.supprotActivatorTypeList.contains(ActivatorType.ZIGBEE_SUB) }

    /** The home's online gateways, which pair nearby Wi-Fi devices for the phone (gateway router scan). */
    @JvmStatic
    fun getGatewayRouterDeviceIds(): List<String> = currentGatewayList().filter { it.isOnline }.map { it.devId }

    @JvmStatic
    fun hasGatewayRouter(): Boolean = getGatewayRouterDeviceIds().isNotEmpty()

    /** Devices that hand their Wi-Fi to new devices without a password: the home's online gateways. */
    @JvmStatic
    fun getFreePsDeviceIds(): List<String> = getGatewayRouterDeviceIds()

    @JvmStatic
    fun hasFreePsDevices(): Boolean = getFreePsDeviceIds().isNotEmpty()

    /** A pairing token of the current home. */
    @JvmStatic
    fun fetchToken(response: IResultResponse<String>) {
        ThingOSActivator.deviceActivator().getActivatorToken(HomeContextUtils.getCurrentHomeId(), object : IThingActivatorGetToken {
            override fun onSuccess(token: String) {
                response.onSuccess(token)
            }

            override fun onFailure(errorCode: String, errorMsg: String) {
                response.onError(errorCode, errorMsg)
            }
        })
    }

    /**
     * The Zigbee and the Wi-Fi gateway categories of the add-device list. The list's categories
     * come with the add-device list page, which this build does not have, so neither is known.
     */
    @JvmStatic
    fun fetchCategories(response: IResultResponse<Pair<CategoryLevelThirdBean?, CategoryLevelThirdBean?>>) {
        response.onSuccess(Pair(null, null))
    }
}
