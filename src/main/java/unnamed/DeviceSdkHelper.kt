package unnamed

import android.content.Context
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.OnDeviceServiceListener
import com.calverex.smart.home.sdk.api.IThingDeviceSharePlugin
import com.calverex.smart.interior.api.IThingBlePlugin
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean

/** The SDK pieces the device screens reach for, each null when the SDK or the app lacks it. */
object DeviceSdkHelper {

    /** Shows a failed request's error as the app shows errors. */
    class NetworkErrorHandler {
        fun M1(context: Context, code: String?, message: String?) {
            ErrorMessageUtils.showError(context, code, message)
        }
    }

    private fun devicePlugin(): IThingDevicePlugin? = PluginManager.service(IThingDevicePlugin::class.java)

    @JvmStatic
    fun getDevice(devId: String?): IThingDevice? = devId?.let { devicePlugin()?.newDeviceInstance(it) }

    @JvmStatic
    fun getDeviceBean(devId: String?): DeviceBean? = devId?.let { devicePlugin()?.getDevListCacheManager()?.getDeviceBean(it) }

    @JvmStatic
    fun getBlePlugin(): IThingBlePlugin? = PluginManager.service(IThingBlePlugin::class.java)

    @JvmStatic
    fun getDeviceSharePlugin(): IThingDeviceSharePlugin? = PluginManager.service(IThingDeviceSharePlugin::class.java)

    /** The device service, which tells every screen listening for device changes. */
    @JvmStatic
    fun getDeviceServiceListener(): OnDeviceServiceListener? =
        ServiceManager.getInstance().getService<Any>(AbsDeviceService::class.java.name) as? OnDeviceServiceListener

    @JvmStatic
    fun getNetworkErrorHandler(): NetworkErrorHandler = NetworkErrorHandler()
}
