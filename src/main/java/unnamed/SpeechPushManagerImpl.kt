/*
 * Watches Bluetooth device updates and forwards qualifying devices to a speech service object.
 * startService registers combineDeviceListener with the BlueCommonService found through
 * ServiceManager. Each reported device goes through registerDevice, which keeps Bluetooth devices
 * whose schema has DP 208, opens a device instance, attaches the shared devListener and adds the
 * device to the service. devListener then relays info, DP, network and online changes, and the
 * first online event triggers the one-time service init and weather config request. Removal
 * unregisters the listener and drops the device from both the service and the devices map.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.calverex.sdk.os.ThingOSDevice
import com.calverex.smart.alexa.speech.api.bean.AlexaDisplayCategoriesEnum
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.bluet.api.BlueCommonService
import com.calverex.smart.bluet.api.ThingCombineDeviceUpdateListener
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.speechpush.alexa.service.IService
import com.calverex.smart.speechpush.manager.ISpeechPushManager
import java.util.concurrent.ConcurrentHashMap

class SpeechPushManagerImpl: ISpeechPushManager {

    private var blueService: BlueCommonService? = null
    private var initialized = false
    /**
     * Registered device instances keyed by devId; an entry means the device is already registered
     * and holds the instance whose listener clearItemDevice unregisters.
     */
    private val devices = ConcurrentHashMap<String, IThingDevice>()

    /**
     * The service object is created on the first getService() call.
     */
    private val serviceLazy = lazy {
        SpeechRegistry()
    }

    private fun clearItemDevice(devId: String) {
        L.w("speech-push", "clear ItemDevice:$devId")
        // Empty ids are ignored after logging.
        if (TextUtils.isEmpty(devId)) {
            return
        }
        // The service removal runs even when devices has no entry for the id.
        getService().removeDevice(devId)
        L.w("speech-push", "clearItemDevice removedDevice:$devId")
        if (devices[devId] != null) {
            L.w("speech-push", "clearItemDevice unRegisterDevListener:$devId")
            devices[devId]?.unRegisterDevListener()
            devices.remove(devId)
        }
    }

    private fun getService(): IService {
        return serviceLazy.value
    }

    private val combineDeviceListener: ThingCombineDeviceUpdateListener = object : ThingCombineDeviceUpdateListener {
            override fun onDeviceUpdate(deviceBean: DeviceBean?) {
                registerDevice(deviceBean)
            }

            override fun onHomeDevicesUpdate(homeId: Long, beanList: MutableList<DeviceBean>?) {
                // Batch updates run on the scheduler thread; registerDevice is synchronized, so
                // they are serialized with single updates.
                ThreadPools.getScheduler().execute {
                    if (beanList != null) {
                        for (bean in beanList!!) {
                            registerDevice(bean)

                        }
                    }
                }

            }

            // Does nothing; cleanup of registered devices comes from devListener.onRemoved.
            override fun onDeviceRemoved(devId: String?) {
            }
        }

    /**
     * One instance is shared by every registered device; the devId argument tells which device
     * changed.
     */
    private val devListener: IDevListener = object : IDevListener {
            override fun onDevInfoUpdate(devId: String) {
                L.i("speech-push","onDevInfoUpdate: $devId")
                getService().updateDeviceInfo(devId)
            }

            override fun onDpUpdate(devId: String, dpStr: String?) {
                getService().updateDps(devId, dpStr)

            }

            override fun onNetworkStatusChanged(devId: String, status: Boolean) {
                getService().updateNetworkStatus(devId)

            }

            override fun onRemoved(devId: String) {
                L.w("speech-push","onRemoved:$devId")
                clearItemDevice(devId);
            }

            override fun onStatusChanged(devId: String, online: Boolean) {
                L.i("speech-push","onStatusChanged devId: $devId, online: $online")
                // An online event first makes sure the service has been initialized.
                if (online) {
                    initService()
                    getService().deviceOnline(devId)
                } else
                    getService().deviceOffline(devId)
            }
        }

    // Only devices whose schema contains DP "208" are handled
    private fun hasSchema208(deviceBean: DeviceBean?): Boolean {
        if (deviceBean == null) return false
        return deviceBean.getSchemaMap() != null && deviceBean.getSchemaMap().get("208") != null
    }

    @Synchronized
    private fun registerDevice(deviceBean: DeviceBean?) {
        if (deviceBean == null)
            return

        // Devices already in devices are skipped, so repeated updates do not register a device
        // twice.
        if (devices[deviceBean.devId] == null) {
            if (deviceBean.isBluetooth() && hasSchema208(deviceBean)) {
                L.i("speech-push","add registerDevListener : ${deviceBean.deviceCategory}")
                val device = ThingOSDevice.newDeviceInstance(deviceBean.devId)
                devices[deviceBean.devId] = device
                device.registerDevListener(devListener)
                addToService(deviceBean.devId, deviceBean.categoryCode)
            }
        }
    }

    private fun requestWeatherConfig() {
        L.i("speech-push","SpeechPushImpl requestWeatherConfig")
        WeatherConfigRequester.requestConfig()
    }
    private fun addToService(devId: String?, categoryCode: String?) {
        // categoryCode "ble_sb" maps to WEARABLE; any other value, null included, stays
        // MOBILE_PHONE.
        var adce = AlexaDisplayCategoriesEnum.MOBILE_PHONE
        if ("ble_sb" == categoryCode) {
            adce = AlexaDisplayCategoriesEnum.WEARABLE
        }
        getService().addDevice(devId, adce, null, null)
    }

    private fun initService() {
        // Runs once per instance: init() and the weather config request happen only on the first
        // call.
        if (!initialized) {
            initialized = true
            getService().init()
            requestWeatherConfig()
        }
    }

    override fun startService(context: Context) {
        L.i("speech-push","SpeechPushImpl startService")
        // Looked up by class name; when the service is absent, no listener is registered. Service
        // init waits for the first device that comes online.
        val service = ServiceManager.getInstance().getService(BlueCommonService::class.java.name) as BlueCommonService?
        if (service != null) {
            blueService = service
            service.registerDeviceUpdateListener(combineDeviceListener)
        }
    }
}
