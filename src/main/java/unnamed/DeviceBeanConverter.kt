package unnamed

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.sdk.bean.DeviceBean

/** The activator kit's device beans to the SDK's, and back. */
object DeviceBeanConverter {

    /** A found device that is already in the signed-in user's homes (its unique id is its device id), else null. */
    fun toDeviceBean(bean: ThingActivatorScanDeviceBean): DeviceBean? =
        bean.uniqueId?.let { ThingActivatorDeviceCoreKit.getDataInstance().getDeviceBean(it) }

    /** A paired device as the run reports it: known by the unique id the search found it by when it has no uuid of its own. */
    fun toActiveBean(device: DeviceBean, uniqueId: String?): DeviceBean {
        if (TextUtils.isEmpty(device.uuid)) device.uuid = uniqueId
        return device
    }
}
