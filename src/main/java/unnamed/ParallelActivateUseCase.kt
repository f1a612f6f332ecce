/*
 * Runs batch Wi-Fi provisioning of multi-mode devices through one lazily created parallel
 * activator. start validates the parameters and converts each mesh search bean into a
 * ScanDeviceBean. Through prepareActivate it then calls launchActivation, which configures the
 * activator, appends the collected devices, registers a listener that forwards per-device results
 * to the caller, and starts configuration. resumeActive can append more devices later, and
 * stopDevice and stop each call resetState.
 */
package unnamed

import android.text.TextUtils

import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveResumeExt
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveStopExt
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.sdk.api.IMultiModeParallelActivator
import com.calverex.smart.sdk.api.IMultiModeParallelListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorConfig

/**
 * 多模快速激活/并行配网
 */
class ParallelActivateUseCase : ActivatorBase(), IDeviceActiveResumeExt,
    IDeviceActiveStopExt {
    /**
     * Created on first use and kept for the object's life, so devices appended in resumeActive go
     * to the same activator that launchActivation configured.
     */
    private val parallelActivator: IMultiModeParallelActivator by lazy {
        ThingActivatorDeviceCoreKit.getActivatorInstance().newMultiModeParallelActivator()
    }
    /**
     * Added to only in start() from the converted mesh search beans, then appended to the activator
     * when activation launches.
     */
    private val scanDeviceBeans = mutableListOf<ScanDeviceBean>()
    private fun launchActivation(it: ActivateParams) {
        log("  newMultiModeParallelActivator start ${scanDeviceBeans.size}")
        // The params timeout is multiplied by 1000 for the config, so 120 becomes 120000. The
        // password was already defaulted to empty in start.
        val config = MultiModeActivatorConfig.Builder()
            .setSsid(it.ssid)
            .setPwd(it.password)
            .setTimeout(it.timeout.toLong() * 1000)
            .setGid(it.homeId)
            .setToken(it.token)
            .setExtendsData(it.extendsData)
            .build()
        parallelActivator.config(config)
        // Every bean collected by start is appended before the listener is added and configuration
        // starts.
        scanDeviceBeans.forEach { scan ->
            parallelActivator?.appendDevice(scan)
            log(" appendDevice: uuid = ${scan.uuid}")
        }
        parallelActivator?.addMultiModeParallelListener(object : IMultiModeParallelListener {
            // Each failure is reported to the caller with the device uuid as the activator gave
            // it. The code is passed through toString, so a null code arrives as the text "null".
            override fun onError(bean: String?, code: String?, error: String?) {
                logError("onFailure:uuid = $bean   code = $code  msg = $error")
                val resultBean = buildErrorBean(
                    code.toString(),
                    error,
                    ActivatorType.BLE_WIFI_BATCH,
                    bean,
                    false
                )
                it.listener.onActiveError(resultBean)
            }

            override fun onStartConfig(deviceUuid: String?) {
                log("onStartConfig: deviceBean = $deviceUuid")
            }

            override fun onSuccess(deviceBean: DeviceBean?) {
                // A null device is dropped without telling the caller.
                deviceBean ?: return
                log("onSuccess: deviceBean = ${deviceBean.name}，uuid:${deviceBean.uuid}")
                it.listener.onActiveSuccess(deviceBean)
            }
        })
        parallelActivator?.startConfigWifi()
    }

    override fun resumeActive(bean: ResumeActiveBean) {
        // Only resume requests of active type 2 are handled, and entries that fail conversion are
        // skipped.
        if (bean.activeType == 2) {
            bean.deviceList?.forEach {
                val beaconViewBean =
                    BeaconDeviceConverter.convert(it) ?: return@forEach
                parallelActivator?.appendDevice(beaconViewBean.scanDeviceBean)
                log("resumeActive appendDevice: uuid = ${beaconViewBean.scanDeviceBean?.uuid}")
            }
        }
    }

    override fun requestWifiList(
        bean: WifiInfoRequestBean,
        response: IResultResponse<List<ThingActiveWifiInfoBean>>
    ) {
        // Wi-Fi list requests are only logged, and the response is never called.
        ActivatorLogger.e("requestWifiList do nothing", "MultModeBatchActivateUseCase")
    }

    override fun start(it: ActivateParams) {
        // ssid、meshSearchBeans、gid 必填
        if (TextUtils.isEmpty(it.ssid) || it.meshSearchBeans == null || it.homeId <= 0L
        ) {
            it.listener.onActiveError(buildErrorBean(
                ActivatorErrorCode.INVALID_PARAMETER.errorCode,
                "",
                ActivatorType.BLE_WIFI_BATCH
            ))
            return
        }
        // Beans that fail conversion or carry no ScanDeviceBean are skipped.
        for (bean in it.meshSearchBeans) {
            val beaconViewBean =
                BeaconDeviceConverter.convert(bean) ?: continue
            val item = beaconViewBean.scanDeviceBean
            item?.let { data ->
                scanDeviceBeans.add(data)
                ActivatorLogger.e("prepare Active  beacon device: ${data.uuid}", "MultModeBatchActivateUseCase")
            }
        }
        if (it.password == null) it.setPassword("")
        prepareActivate(it, ActivatorType.BLE_WIFI_BATCH) { launchActivation(it) }
    }

    override fun stopDevice(uuid: String) {
        // The uuid is removed only when it is non-empty, but resetState runs either way.
        if (!TextUtils.isEmpty(uuid)) {
            ActivatorLogger.e("[remove] stopMultModeBatchActivateUseCase   single stop uuid: $uuid", "MultModeBatchActivateUseCase")
            parallelActivator?.removeDevice(uuid)
        }
        resetState()
    }

    override fun stop() {
        ActivatorLogger.e(" stopMultModeBatchActivateUseCase", "MultModeBatchActivateUseCase")
        parallelActivator?.stopConfigWifi()
        resetState()
    }

    companion object
}
