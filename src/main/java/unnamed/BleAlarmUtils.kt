/*
 * Answers whether a device supports the BLE alarm by reading one index of its Bluetooth capability
 * value. The device is looked up by id in the device plugin's cached device list, and the answer
 * is false whenever any lookup step finds nothing.
 */
package unnamed

import android.text.TextUtils
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.utils.ThingBleUtil
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * AlarmUtils
 */

class BleAlarmUtils {
    companion object{
        /**
         * An empty or null id returns false before the plugin is queried. A missing plugin
         * service, an uncached device or a device without a biz prop bean also returns false.
         */
        fun isBleAlarmSupported(devId: String?): Boolean {
            if (TextUtils.isEmpty(devId)) {
                return false
            }
            var isBleAlarm = false
            val service = PluginManager.service(
                IThingDevicePlugin::class.java
            )
            if (service != null) {
                val dev = service.getDevListCacheManager().getDev(devId)
                if (dev != null) {
                    val deviceBizPropBean = dev.getDeviceBizPropBean()
                    if (deviceBizPropBean != null) {
                        // capability index of the BLE alarm
                        isBleAlarm = ThingBleUtil.parseBleDeviceCapability(
                            deviceBizPropBean!!.getBluetoothCapability(),
                            5
                        )
                        // This is logged only when the capability was actually checked.
                        L.e("TimerUtils", "isSupportBleAlarm : $isBleAlarm")
                    }
                }
            }
            return isBleAlarm
        }
    }
}
