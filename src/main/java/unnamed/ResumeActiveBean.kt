package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean

/**
 * What a paused activation goes on with: the Wi-Fi, and for a run that takes more devices while it
 * runs, the devices found since (activeType 2 for the fast batch's).
 */
data class ResumeActiveBean(
    val ssid: String,
    val password: String,
    val activeType: Int = 0,
    val deviceList: List<ThingActivatorScanDeviceBean>? = null
)
