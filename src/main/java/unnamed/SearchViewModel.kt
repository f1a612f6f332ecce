package unnamed

import androidx.lifecycle.ViewModel
import com.calverex.sdk.matter.activator.SetupPayload
import com.calverex.smart.activator.core.kit.bean.ApnInfoActiveBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.android.hardware.bean.HgwBean
import com.calverex.smart.sdk.bean.ConnectResult

/**
 * What the search run's loading page was given (the route's extras): the home Wi-Fi, the pairing
 * token, the device or gateway it is about, the pairing mode and its time; from them the search's
 * scan settings and the direct activation's parameters.
 */
class SearchViewModel : ViewModel() {

    /** A direct activation (no search first): the Wi-Fi, the token and the device. */
    class ActiveParams(
        val ssid: String,
        val password: String,
        val token: String,
        val uuid: String?,
        val timeoutSeconds: Long
    )

    private var ssid: String? = null
    private var password: String? = null
    private var token: String? = null
    private var uuid: String? = null
    private var mac: String? = null
    private var gwId: String? = null
    private var deviceName: String? = null
    private var scanDevice: ThingActivatorScanDeviceBean? = null
    private var gwInfo: HgwBean? = null
    private var activeMode: ActivatorType? = null
    private var apSecurityConfig: String? = null
    private var apnInfo: ApnInfoActiveBean? = null
    private var activeTimeout = 120L
    private var matterQrCode: SetupPayload? = null
    private var matterConnectResult: ConnectResult? = null
    private var matterDeviceType: String? = null
    private var installCode: String? = null
    private var subDevMac: String? = null
    private var pid: String? = null
    private var matterThirdPartyShared = false

    fun setSsid(ssid: String?) { this.ssid = ssid }
    fun getSsid(): String = ssid ?: ""
    fun setPassword(password: String?) { this.password = password }
    fun getPassword(): String = password ?: ""
    fun setToken(token: String?) { this.token = token }
    fun setUuid(uuid: String?) { this.uuid = uuid }
    fun setMac(mac: String?) { this.mac = mac }
    fun setGwId(gwId: String?) { this.gwId = gwId }
    fun getGwId(): String? = gwId
    fun setDeviceName(name: String?) { deviceName = name }
    fun setScanDevice(device: ThingActivatorScanDeviceBean?) { scanDevice = device }
    fun setGwInfo(info: HgwBean?) { gwInfo = info }
    fun setActiveMode(mode: ActivatorType?) { activeMode = mode }
    fun getActiveMode(): ActivatorType? = activeMode
    fun setApSecurityConfig(config: String?) { apSecurityConfig = config }
    fun setApnInfo(info: ApnInfoActiveBean?) { apnInfo = info }
    fun setActiveTimeout(seconds: Long) { activeTimeout = seconds }
    fun setMatterQrCode(payload: SetupPayload?) { matterQrCode = payload }
    fun setMatterConnectResult(result: ConnectResult?) { matterConnectResult = result }
    fun setMatterDeviceType(type: String?) { matterDeviceType = type }
    fun getMatterDeviceType(): String? = matterDeviceType
    fun setInstallCode(code: String?) { installCode = code }
    fun setSubDevMac(mac: String?) { subDevMac = mac }
    fun setPid(pid: String?) { this.pid = pid }
    fun setMatterThirdPartyShared(shared: Boolean) { matterThirdPartyShared = shared }
    fun isMatterThirdPartyShared(): Boolean = matterThirdPartyShared

    /** A sub-device search through a gateway names it (the route's config_gwid). */
    fun getSubGatewayId(): String? = gwId

    /** The search's time in seconds: the route's active_timeout. */
    fun getScanTimeout(): Long = activeTimeout

    /** The link mode's activator mode (null: a mode the kit does not run). */
    fun toActiveMode(linkMode: Int): ActivatorType? = when (linkMode) {
        ConnectionMode.EZ.type -> ActivatorType.EZ
        ConnectionMode.AP.type -> ActivatorType.AP
        ConnectionMode.ZIGSUB.type -> ActivatorType.ZIGBEE_SUB
        ConnectionMode.BLE_WIFI.type -> ActivatorType.BLE_WIFI
        ConnectionMode.THING_4G_GW.type -> ActivatorType.THING_4G_GW
        ConnectionMode.MATTER.type -> ActivatorType.MATTER
        else -> null
    }

    /** The scan settings for a search: the home Wi-Fi and token (EZ), the gateway (sub-devices), the time. */
    fun getSearchConfig(): ActivatorScanBuilder {
        val builder = ActivatorScanBuilder().setSsid(getSsid()).setPassword(getPassword()).setToken(token ?: "")
            .setMillisTimeout(activeTimeout * 1000L)
        gwId?.let { builder.setGwId(it) }
        return builder
    }

    fun getActiveParams(): ActiveParams =
        ActiveParams(getSsid(), getPassword(), token ?: "", uuid, activeTimeout)
}
