package unnamed

import android.content.Context
import com.calverex.sdk.os.ThingOSDevice
import com.calverex.smart.device.net.usecase.R
import com.calverex.smart.device.net.usecase.api.callback.RouteCallBack
import com.calverex.smart.device.net.usecase.api.usecase.INetSettingUsecase
import com.calverex.smart.sdk.bean.DeviceBean

class DeviceNetSettingUsecase : INetSettingUsecase {
    /**
     * Open the device network info page if the device supports network settings
     * @param context context
     * @param deviceId deviceId
     * @param callBack notified on failure
     */
    override fun openDeviceNetInfo(context: Context, deviceId: String, callBack: RouteCallBack) {
        // An unsupported device fails with the a_5.notSupported() code and no navigation happens.
        if (!isNetworkSettingSupported(deviceId)) {
            callBack.onFail(
                RouteCallBack.a_5.notSupported(),
                "The current device does not support setting up a network"
            )
            return
        }

        Router.open(Router.makeBuilder(context, DEVICE_NET_INFO_NAME).putString(KEY_DEV_ID, deviceId))
        // Routing errors are reported with the a_5.routeFailed() code, and the router's error code is
        // appended to the message.
        Router.setFailCallback { errorCode, _ ->
            callBack.onFail(
                RouteCallBack.a_5.routeFailed(), "invalid url: " + DEVICE_NET_INFO_NAME + "[errorCode=]" + errorCode
            )
        }
    }

    /**
     * Is network configuration supported
     *
     * @param deviceId deviceId
     * @return true/false
     */
    fun isNetworkSettingSupported(deviceId: String): Boolean {
        val deviceBean: DeviceBean? = ThingOSDevice.getDeviceBean(deviceId)
        // This needs a known device, bit 0x1000 set in its attribute mask, and the
        // "open_device_network" switch on. The switch defaults to a bool resource.
        return null != deviceBean && deviceBean.getDevAttribute() and 0x1000L != 0L
                && deviceBean.getDevAttribute() and 0x1000L != 0L
                && FeatureSwitch.getBoolean(
            ACTION_OPEN_NETWORK, ServiceLocator.getApplication().resources.getBoolean(
                R.bool.a
            )
        )
    }

    companion object {
        /**
         * The device id is passed to the net info page under this key.
         */
        private const val KEY_DEV_ID = "devId"
        private const val ACTION_OPEN_NETWORK = "open_device_network"
        private const val DEVICE_NET_INFO_NAME = "DeviceNetInfo"
    }
}
