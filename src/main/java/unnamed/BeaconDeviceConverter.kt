package unnamed

import com.calverex.smart.activator.core.kit.bean.SearchDeviceInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.android.ble.api.ScanDeviceBean

/** A device the activator kit's search found, back to the SDK's records of it, which the SDK's activators take. */
object BeaconDeviceConverter {

    /** A device's Bluetooth record: its name and the SDK's scan bean. */
    class DiscoverData(val deviceName: String?, val scanDeviceBean: ScanDeviceBean?)

    /** The Bluetooth record of a device a Bluetooth scan found; null for one found another way. */
    fun convert(bean: ThingActivatorScanDeviceBean): DiscoverData? =
        bean.scanDeviceBean?.let { DiscoverData(bean.name, it) }

    /** The gateway record of a wired gateway a LAN search found; null for any other device. */
    fun toSearchDeviceInfo(bean: ThingActivatorScanDeviceBean): SearchDeviceInfoBean? =
        bean.hgwBean?.let { SearchDeviceInfoBean(it) }
}
