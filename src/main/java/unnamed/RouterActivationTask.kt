/*
 * Turns the task's params into an ActivateParams request for gateway router activation, returning
 * null when the token or device ids are missing. The attached listener forwards success to the
 * task callback. It reports errors as scan failures carrying the error code, and it ignores bind,
 * find and limit events.
 */
package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * description：Routing Module Activation
 */
class RouterActivationTask: BaseActivatorTask() {

    override fun buildRequest(): ActivateParams? {
        // Each failed check is logged and returns null, so the caller gets no request.
        if (params().token.isNullOrEmpty()) {
            ActivatorLogger.c("token is null", RouterActivationTask::class.java.simpleName)
            return null
        }
        if (params().devIds.isNullOrEmpty()) {
            ActivatorLogger.c("devIdList is null", RouterActivationTask::class.java.simpleName)
            return null
        }

        // The params timeout is in milliseconds, but the request takes seconds: 30000 ms becomes
        // 30. Integer division turns anything under 1000 ms into 0.
        return ActivateParams()
            .setActivatorType(ActivatorType.GW_ROUTER)
            .setToken(params().token)
            .setDevIdList(params().devIds)
            .setTimeout(params().timeoutMs / 1000L)
            .setExtendsData(params().extendsData)
            .setListener(object : IThingDeviceActiveListener {
                override fun onDeviceBindSuccess(devId: String) {
                }

                override fun onDeviceFind(devId: String) {
                }

                override fun onActiveError(errorBean: ThingDeviceActiveErrorBean) {
                    callback().onFailure(
                        ThingActivatorScanFailureBean(
                            ActivatorDeviceType.GW_ROUTER,
                            errorBean.errCode
                        )
                    )
                }

                override fun onActiveLimit(limitBean: ThingDeviceActiveLimitBean) {
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    callback().onSuccess(deviceBean)
                }
            })
    }
}
