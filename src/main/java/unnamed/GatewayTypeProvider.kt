package unnamed

import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean

/** The current home's gateways that sub-devices pair through, by the kind of sub-device. */
object GatewayTypeProvider {

    /** The Zigbee gateways. */
    fun zigbeeGatewayTypes(): List<DeviceGatewayBean> = GatewayListUtil.currentGatewayList()

    /** The 433 MHz gateways. */
    fun sub433GatewayTypes(): List<DeviceGatewayBean> =
        AppInfo.getDeviceList(AppInfo.getCurrentHomeId()).filter { it.hasConfigSubpieces() }
            .map { DeviceGatewayBean(it.devId, it.name ?: "", it.isOnline) }
}
