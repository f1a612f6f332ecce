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
     * Created on first access and shared by launch, resume, single-device removal and stop, so
     * they all act on the same batch.
     */
    private val parallelActivator: IMultiModeParallelActivator by lazy {
        ThingActivatorDeviceCoreKit.getActivator().newMultiModeParallelActivator()
    }
    /**
     * Added to only in c() from the converted mesh search beans, then appended to the activator
     * when activation launches.
     */
    private val scanDeviceBeans = mutableListOf<ScanDeviceBean>()
    private fun launchActivation(it: ActivateParams) {
        printLog("  newMultiModeParallelActivator start ${scanDeviceBeans.size}")
        val config = MultiModeActivatorConfig.Builder()
            .setSsid(it.ssid)
            .setPwd(it.password)
            .setTimeout(it.timeout.toLong() * 1000)
            .setGid(it.gid)
            .setToken(it.token)
            .setExtendsData(it.extendsData)
            .build()
        parallelActivator.config(config)
        // Devices are appended after config and before the listener is added and configuration
        // starts.
        scanDeviceBeans.forEach { scan ->
            parallelActivator?.appendDevice(scan)
            printLog(" appendDevice: uuid = ${scan.uuid}")
        }
        parallelActivator?.addMultiModeParallelListener(object : IMultiModeParallelListener {
            override fun onError(bean: String?, code: String?, error: String?) {
                printErrorLog("onFailure:uuid = $bean   code = $code  msg = $error")
                val resultBean = buildErrorResult(
                    code.toString(),
                    error,
                    ActivatorType.BLE_WIFI_BATCH,
                    bean,
                    false
                )
                it.activeListener.onActiveError(resultBean)
            }

            override fun onStartConfig(deviceUuid: String?) {
                printLog("onStartConfig: deviceBean = $deviceUuid")
            }

            override fun onSuccess(deviceBean: DeviceBean?) {
                // A null device bean is dropped without notifying activeListener.
                deviceBean ?: return
                printLog("onSuccess: deviceBean = ${deviceBean.name}，uuid:${deviceBean.uuid}")
                it.activeListener.onActiveSuccess(deviceBean)
            }
        })
        parallelActivator?.startConfigWifi()
    }

    override fun a(bean: ResumeActiveBean) {
        // Only activeType 2 resumes devices into the running activator; any other type does
        // nothing.
        if (bean.activeType == 2) {
            bean.deviceList?.forEach {
                val beaconViewBean =
                    BeaconDeviceConverter.toDiscoverData(it) ?: return
                parallelActivator?.appendDevice(beaconViewBean.scanDeviceBean)
                printLog("resumeActive appendDevice: uuid = ${beaconViewBean.scanDeviceBean?.uuid}")
            }
        }
    }

    override fun b(
        bean: WifiInfoRequestBean,
        response: IResultResponse<List<ThingActiveWifiInfoBean>>
    ) {
        // Wi-Fi list requests are not supported here, and response is never called.
        Logger4.e("requestWifiList do nothing", "MultModeBatchActivateUseCase")
    }

    /**
     * A blank ssid, null meshSearchBeans or a gid of 0 or less reports INVALID_PARAMETER and
     * returns before any device is collected.
     */
    override fun c(it: ActivateParams) {
        // ssid、meshSearchBeans、gid 必填
        if (TextUtils.isEmpty(it.ssid) || it.meshSearchBeans == null || it.gid <= 0L
        ) {
            it.activeListener.onActiveError(buildErrorResult(
                ActivatorErrorCode.INVALID_PARAMETER.errorCode,
                "",
                ActivatorType.BLE_WIFI_BATCH
            ))
            return
        }
        for (bean in it.meshSearchBeans) {
            val beaconViewBean =
                BeaconDeviceConverter.toDiscoverData(bean) ?: return
            val item = beaconViewBean.scanDeviceBean
            // Beans with no scanDeviceBean are left out of the batch.
            item?.let { data ->
                scanDeviceBeans.add(data)
                Logger4.e("prepare Active  beacon device: ${data.uuid}", "MultModeBatchActivateUseCase")
            }
        }
        // A null password is sent as an empty string.
        if (it.password == null) it.password = ""
        // Launch waits for prepareActivate to call back.
        prepareActivate(it, ActivatorType.BLE_WIFI_BATCH) { launchActivation(it) }
    }

    /**
     * A blank uuid removes no device but still runs onActivateStopped.
     */
    override fun f(uuid: String) {
        if (!TextUtils.isEmpty(uuid)) {
            Logger4.e("[remove] stopMultModeBatchActivateUseCase   single stop uuid: $uuid", "MultModeBatchActivateUseCase")
            parallelActivator?.removeDevice(uuid)
        }
        onActivateStopped()
    }

    override fun stop() {
        Logger4.e(" stopMultModeBatchActivateUseCase", "MultModeBatchActivateUseCase")
        parallelActivator?.stopConfigWifi()
        onActivateStopped()
    }

    companion object
}
