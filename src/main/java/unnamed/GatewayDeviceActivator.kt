/*
 * Runs gateway-based activation for the WN activator type. start checks the scan bean, stores the
 * gateway info on the params, and hands startGwActivator to prepareActivate as the step to run
 * next. The SDK activator's callbacks are turned into calls on the caller's listener, and error
 * code 1007 becomes one limit notice per applicable entry. The activator field holds the running
 * instance so that stop can halt it before the base state is reset and released.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.SearchDeviceInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.home.sdk.builder.ThingGwActivatorBuilder
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * 网关设备激活器。
 *
 * 参数里需要包含 [ThingActivatorScanDeviceBean]，会先用转换工具还原 [SearchDeviceInfoBean]，
 * 再取出其中的网关信息继续激活。
 */
class GatewayDeviceActivator : ActivatorBase() {
    /**
     * Set only by startGwActivator. It is null before that, or when the core kit returns no
     * activator, and stop then skips the stop call.
     */
    private var activator: IThingActivator? = null

    override fun start(builder: ActivateParams) {
        // A missing scan bean is reported as INVALID_PARAMETER with an empty message, and
        // activation never begins.
        if (builder.thingActivatorScanDeviceBean == null) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ActivatorErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ActivatorType.WN
                )
            )
            return
        }
        // A conversion that yields null is reported the same way as a missing bean.
        val searchDeviceInfo = BeaconDeviceConverter.toSearchDeviceInfo(builder.thingActivatorScanDeviceBean) ?: run {
            builder.listener.onActiveError(
                buildErrorBean(
                    ActivatorErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ActivatorType.WN
                )
            )
            return
        }
        // This must come before startGwActivator, which reads hgwBean for the builder and again
        // for the gwId in success results.
        builder.setHgwBean(searchDeviceInfo.getHgwBean())
        prepareActivate(builder, ActivatorType.WN) {
            startGwActivator(builder)
        }
    }

    private fun startGwActivator(message: ActivateParams) {
        val gwActivatorBuilder = ThingGwActivatorBuilder()
            .setContext(message.activity)
            .setToken(message.token)
            .setHgwBean(message.hgwBean)
            .setTimeOut(message.timeout)
            .setListener(object : IThingSmartActivatorListener {
                override fun onError(errorCode: String?, errorMsg: String?) {
                    logError("onError: code = $errorCode  msg = $errorMsg ")
                    // For code 1007 the message is a JSON array of limit beans. Each applicable
                    // entry is tagged WN and forwarded on its own, and a null or empty array leads
                    // to no callback at all.
                    if ("1007" == errorCode) {
                        val list = JSON.parseArray(
                            errorMsg,
                            ThingDeviceActiveLimitBean::class.java
                        )
                        if (list != null && list.isNotEmpty()) {
                            for (limitBean in list) {
                                if (isLimitApplicable(limitBean)) {
                                    limitBean.setMode(ActivatorType.WN)
                                    message.listener.onActiveLimit(limitBean)
                                }
                            }
                        }
                    } else {
                        message.listener.onActiveError(
                            buildErrorBean(
                                errorCode,
                                errorMsg,
                                ActivatorType.WN
                            )
                        )
                    }
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    log("onSuccess: deviceBean = " + deviceBean.name)
                    // A device that isValidDevice rejects is only logged and never reaches the
                    // listener.
                    if (isValidDevice(deviceBean)) {
                        message.listener
                            .onActiveSuccess(
                                DeviceBeanConverter.toActiveBean(
                                    deviceBean,
                                    message.hgwBean.gwId
                                )
                            )
                    }
                }

                // Only these two step names are forwarded, each with the device id, and other
                // steps are dropped. The data is cast to DeviceBean, so any other payload for
                // these steps throws.
                override fun onStep(step: String, data: Any) {
                    if ("device_bind_success" == step) {
                        message.listener.onDeviceBindSuccess(
                            ((data as DeviceBean).devId)
                        )
                    } else if ("device_find" == step) {
                        message.listener.onDeviceFind(
                            ((data as DeviceBean).devId)
                        )
                    }
                }
            })
        activator = ThingActivatorDeviceCoreKit.getActivatorInstance()
            .newGwActivator(gwActivatorBuilder)
        // start runs only when the kit returned an instance.
        if (activator != null) {
            activator!!.start()
        }
    }

    /**
     * Can be called before start. It then only resets and releases, always in that order after any
     * activator stop.
     */
    override fun stop() {
        log("stop")
        if (this.activator != null) {
            this.activator!!.stop()
        }
        resetState()
        release()
    }
}
