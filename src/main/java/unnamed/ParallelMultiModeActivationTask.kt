/*
 * Activates several scanned devices at once through one parallel multi-mode activator. start
 * converts each mesh search bean into a scan device and rejects empty input or a non-positive home
 * id. It then runs startConfig through prepareActivate, which configures the activator, registers
 * parallelListener, appends the collected devices and starts Wi-Fi config. parallelListener
 * forwards success, limit or error to the listener saved in activeListener. resumeActive and
 * stopDevice add or remove single devices on the activator, and stop halts config, clears the
 * collected list and calls release.
 */
package unnamed

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveResumeExt
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveStopExt
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.sdk.api.IMultiModeParallelExtListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorConfig

/**
 * Multimode parallel Activation class
 */

class ParallelMultiModeActivationTask : ActivatorBase(), IDeviceActiveResumeExt, IDeviceActiveStopExt {

    /**
     * One activator is created per task instance and reused by every start, resume and stop call.
     */
    private val activator =
        ThingActivatorDeviceCoreKit.getActivatorInstance().newMultiModeParallelActivator()

    /**
     * Filled by start and emptied only by stop. A second call to start without stop adds to the devices
     * already collected.
     */
    private var scanDevices = mutableListOf<ScanDeviceBean>()
    /**
     * Set only in startConfig, so it stays null until then, and the safe calls in parallelListener
     * drop any callback that arrives earlier.
     */
    private var activeListener: IThingDeviceActiveListener? = null

    private val parallelListener = object : IMultiModeParallelExtListener {
        override fun onSuccess(deviceBean: DeviceBean?) {
            log("onSuccess: deviceBean = ${deviceBean?.name}")
            activeListener?.onActiveSuccess(deviceBean!!)
        }

        override fun onError(
            uuid: String?,
            errorCode: String?,
            errorMsg: String?,
            handle: Any?
        ) {
            logError("onFailure:uuid=$uuid code = $errorCode  msg = $errorMsg , handler = $handle")
            // A ConfigErrorBean that parseConfigError turns into a response is reported as an
            // activation limit and ends handling here. Otherwise, or when parsing returns null, it
            // falls through to the generic error path.
            if (handle is ConfigErrorBean) {
                val respBean = parseConfigError(
                    handle, uuid, ActivatorType.MULT_BLE
                )
                if (respBean != null) {
                    ActivatorLogger.h("respBean = $respBean")
                    activeListener?.onActiveLimit(respBean)
                    return
                }
            }

            // String.valueOf turns a null errorCode into the text "null", so both the comparison
            // and the error bean always receive a string.
            val wifiError = TextUtils.equals(
                java.lang.String.valueOf(errorCode),
                ActivatorErrorCode.WIFI_PASSWORD_ERROR.errorCode
            )
            activeListener?.onActiveError(
                buildErrorBean(
                    java.lang.String.valueOf(errorCode),
                    errorMsg,
                    ActivatorType.MULT_BLE,
                    uuid,
                    wifiError
                )
            )
        }

        override fun onStartConfig(uuid: String?) {
            log("onStartConfig : uuid = $uuid")
        }

    }

    /**
     * start config
     */
    private fun startConfig(paramsBuilder: ActivateParams) {
        activeListener = paramsBuilder.listener

        // The params timeout is in seconds and is converted to milliseconds here: 60 becomes
        // 60000.
        val config = MultiModeActivatorConfig.Builder()
            .setTimeout(paramsBuilder.timeout * 1000L)
            .setToken(paramsBuilder.token)
            .setGid(paramsBuilder.homeId)
            .setExtendsData(paramsBuilder.extendsData)
            .build()

        activator.config(config)
        activator.addMultiModeParallelListener(parallelListener)

        scanDevices.forEach { device ->
            activator.appendDevice(device)
            log("appendDevice: uuid = ${device.uuid}")
        }

        activator.startConfigWifi()
    }


    override fun resumeActive(bean: ResumeActiveBean) {
        // Devices the converter cannot map are skipped with return@forEach, which moves on to the
        // next device rather than leaving resumeActive.
        bean.deviceList?.forEach { device ->
            val contrastBean = BeaconDeviceConverter.convert(device) ?: return@forEach
            log("resumeActive appendDevice: deivceName = ${contrastBean.deviceName} , uuid = ${contrastBean.scanDeviceBean?.uuid}")
            activator?.appendDevice(contrastBean.scanDeviceBean)
        }
    }

    override fun requestWifiList(
        infoRequestBean: WifiInfoRequestBean,
        callback: IResultResponse<List<ThingActiveWifiInfoBean>>
    ) {
        log("not realize ...")
    }

    override fun start(params: ActivateParams) {

        if (params.meshSearchBeans == null) {
            params.listener.onActiveError(
                buildErrorBean(
                    ActivatorErrorCode.INVALID_PARAMETER.errorCode, "",
                    ActivatorType.MULT_BLE
                )
            )
            return
        }

        // Only beans that convert to a non-null scanDeviceBean are kept; the others are dropped
        // without an error.
        params.meshSearchBeans.forEach { meshBean ->

            val contrastBean = BeaconDeviceConverter.convert(meshBean)
            val scanDeviceBean = contrastBean?.scanDeviceBean

            if (scanDeviceBean != null) {
                scanDevices.add(scanDeviceBean)
                log("prepare Active " + " beacon device: ${scanDeviceBean.uuid}")
            }
        }

        // This runs after conversion, so a list whose beans all fail to convert is rejected the
        // same way as an empty one. A home id of 0 or below is also rejected.
        if (scanDevices.isEmpty() || params.homeId <= 0) {
            params.listener.onActiveError(
                buildErrorBean(
                    ActivatorErrorCode.INVALID_PARAMETER.errorCode, "",
                    ActivatorType.MULT_BLE
                )
            )
            return
        }

        // startConfig runs inside the prepareActivate callback, so configuration begins only when
        // prepareActivate invokes it.
        prepareActivate(params, ActivatorType.MULT_BLE)
        {
            startConfig(params)
        }
    }

    override fun stopDevice(uuid: String) {
        log("stop --- : uuid = $uuid")
        // Removes only that device; the others keep activating, and scanDevices is left unchanged.
        activator.removeDevice(uuid)
    }

    override fun stop() {
        log("stop")
        activator.stopConfigWifi()
        // Clearing here lets the next call to start begin from an empty list.
        scanDevices.clear()
        release()
    }
}
