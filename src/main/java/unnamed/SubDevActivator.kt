/*
 * Runs gateway sub-device activation for the ActivatorBase flow. start first reports the devices
 * it can convert from cached mesh search results straight to the caller. It stops there if every
 * cached entry converted. Otherwise it needs a devId, configures a ThingGwSubDevActivatorBuilder,
 * switches to install-code scanning when both code and MAC exist, and starts the SDK activator
 * kept in a field. The SDK callbacks are translated for the caller, and stop halts that activator
 * before the base release and reset.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.SubDevInstallBean
import unnamed.ActivatorLogger

class SubDevActivator : ActivatorBase() {
    /**
     * This field lets stop reach the activator created in start. It stays null if start returns
     * early.
     */
    private var activator: IThingActivator? = null

    override fun start(builder: ActivateParams) {
        if (builder.meshSearchBeans?.isNotEmpty() == true) {
            // Beans that DeviceBeanConverter cannot convert are dropped, so deviceList can be
            // shorter than meshSearchBeans.
            val deviceList = builder.meshSearchBeans
                ?.mapNotNull { DeviceBeanConverter.toDeviceBean(it) }
                ?.toList()
            if (!deviceList.isNullOrEmpty()) {
                deviceList.forEach {
                    it?.let { device ->
                        ActivatorLogger.log("getDataFromCache,deviceName = ${device.name} , deviceId = ${device.devId}")
                        builder.listener.onActiveSuccess(device)
                    }
                }
            }
            // 如果 从搜索结果里转换出来的设备bean加起来等于当前设备数量，则表示缓存里的设备已经全部上报完毕
            // 则不进行后续配网了
            if (deviceList?.size == builder.meshSearchBeans?.size) {
                // For example, 3 search beans with 2 converted gives 2 ≠ 3, so activation goes on
                // with devId. With 3 of 3 converted, start returns here.
                if (!builder.meshSearchBeans.isNullOrEmpty()) {
                    return
                }
            }
        }
        // TextUtils.isEmpty treats a null devId as empty, so the caller gets INVALID_PARAMETER
        // with an empty message and nothing is started.
        if (TextUtils.isEmpty(builder.devId)) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ActivatorErrorCode.INVALID_PARAMETER.errorCode, "",
                    ActivatorType.SUB
                )
            )
            return
        }
        val activatorListener: IThingSmartActivatorListener =
            object : IThingSmartActivatorListener {
                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    log("onSuccess: deviceBean = " + deviceBean.getName())
                    // A success bean that fails isValidDevice is logged but never forwarded.
                    if (isValidDevice(deviceBean)) {
                        builder.listener.onActiveSuccess(deviceBean)
                    }
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    logError("onError: code = $errorCode  msg = $errorMsg ")
                    when {
                        "1007" == errorCode -> {
                            // For code "1007", the message is parsed as a JSON array of limit
                            // beans. Each bean that passes isLimitApplicable is tagged SUB and
                            // reported.
                            val limitBeans = JSON.parseArray(
                                errorMsg,
                                ThingDeviceActiveLimitBean::class.java
                            )
                            // An empty or null list reports nothing at all, not even an error.
                            if (limitBeans.isNullOrEmpty()) return

                            limitBeans.forEach { limitBean ->
                                if (isLimitApplicable(limitBean)) {
                                    limitBean.mode = ActivatorType.SUB
                                    builder.listener.onActiveLimit(limitBean)
                                }
                            }
                        }
                        isErrorCode("1008", errorCode) -> {
                            // For the "1008" branch, the message is a single JSON object. A null
                            // parse result is dropped without any callback.
                            JSON.parseObject(errorMsg, ThingDeviceActiveLimitBean::class.java)
                                ?.let { limit ->
                                    limit.mode = ActivatorType.SUB
                                    builder.listener.onActiveLimit(limit)
                                }
                        }
                        else -> {
                            // Any other code goes to onActiveError with the raw code and message
                            // unchanged.
                            builder.listener.onActiveError(
                                buildErrorBean(
                                    errorCode,
                                    errorMsg,
                                    ActivatorType.SUB
                                )
                            )
                        }
                    }
                }

                override fun onStep(step: String, data: Any) {
                    // Only these two steps are forwarded, and all other steps are ignored. If data
                    // is not a DeviceBean or a String respectively, the cast throws
                    // ClassCastException.
                    if (step == "device_bind_success") {
                        builder.listener.onDeviceBindSuccess((data as DeviceBean).devId)
                    } else if (step == "device_find") {
                        builder.listener.onDeviceFind(data as String)
                    }
                }
            }

        val mAcBuilder = ThingGwSubDevActivatorBuilder()
            .setDevId(builder.devId)
            .setTimeOut(builder.timeout.toLong())
            .setExtensions(builder.extendsData)
            .setListener(activatorListener)

        // Install-code scanning needs both the code and the MAC. It sends a one-element install
        // list, and "none" stands in for missing manufacturer info.
        if (!TextUtils.isEmpty(builder.installCode) && !TextUtils.isEmpty(builder.mac)
        ) {
            val installBean = SubDevInstallBean()
            installBean.installcode = builder.installCode
            installBean.mac = builder.mac
            installBean.manufaturer_info =
                if (TextUtils.isEmpty(builder.manufacturerInfo)) "none" else builder.manufacturerInfo
            val subInstallBeans: MutableList<SubDevInstallBean> = ArrayList()
            subInstallBeans.add(installBean)
            mAcBuilder.setReqType("scan_code")
            mAcBuilder.setType(1).setSubInstallCodes(subInstallBeans)
        }

        // The SDK activator is built from the finished builder, so every setting must be applied
        // before this call.
        activator = ThingActivatorDeviceCoreKit.getActivatorInstance()
            .newThingGwActivator().newSubDevActivator(mAcBuilder)
        activator?.start()
    }

    override fun stop() {
        log("stop")
        activator?.stop()
        // release and resetState run only after the SDK activator is stopped. The activator field
        // keeps its reference.
        this.release()
        this.resetState()
    }
}
