package unnamed

import android.text.TextUtils
import android.util.Log
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * One way of pairing of the activator kit: start starts a run with its params, stop ends it. The base
 * keeps the run (its params and mode) while it lasts, gets it its home's pairing token when the
 * params carry none, reports each paired device once, and builds the beans the runs report.
 */
abstract class ActivatorBase {
    private var params: ActivateParams? = null
    private var mode: ActivatorType? = null
    private val reported = HashSet<String>()

    abstract fun start(params: ActivateParams)

    abstract fun stop()

    /**
     * Keeps the run, then starts it (block) once it has a pairing token: its own, else a new one
     * for its home; a refused token is the run's error. A run stopped meanwhile does not start.
     */
    protected fun prepareActivate(params: ActivateParams, type: ActivatorType, block: () -> Unit) {
        this.params = params
        mode = type
        reported.clear()
        if (!TextUtils.isEmpty(params.token)) {
            block()
            return
        }
        ThingActivatorCoreKit.commonBizOpt.getActivatorToken(params.homeId, object : IResultResponse<String> {
            override fun onSuccess(result: String) {
                if (this@ActivatorBase.params !== params) return
                params.setToken(result)
                block()
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                if (this@ActivatorBase.params !== params) return
                params.listener?.onActiveError(buildErrorBean(errorCode, errorMsg, type))
            }
        })
    }

    /** The run is over: its params go, so a token still coming starts nothing. */
    protected fun release() {
        params = null
        reported.clear()
    }

    /** The run's mode is forgotten (the log no longer names it). */
    protected fun resetState() {
        mode = null
    }

    protected fun log(message: String) {
        Log.d(TAG, "[${javaClass.simpleName} $mode] $message")
    }

    protected fun logError(message: String) {
        Log.e(TAG, "[${javaClass.simpleName} $mode] $message")
    }

    /** An error of the run in the given mode, about the device id (if any); canRetry when the user may try again. */
    protected fun buildErrorBean(
        errorCode: String?,
        errorMsg: String?,
        type: ActivatorType,
        id: String? = null,
        canRetry: Boolean = false
    ): ThingDeviceActiveErrorBean = ThingDeviceActiveErrorBean().apply {
        this.id = id
        this.errCode = errorCode
        this.errMsg = errorMsg
        this.mode = type
        this.isCanRetry = canRetry
    }

    /** A paired device is reported once a run, and only one with an id. */
    protected fun isValidDevice(device: DeviceBean): Boolean =
        !TextUtils.isEmpty(device.devId) && reported.add(device.devId)

    /** A limit the cloud sends is reported when it names a device. */
    protected fun isLimitApplicable(limit: ThingDeviceActiveLimitBean): Boolean =
        !TextUtils.isEmpty(limit.id) || !TextUtils.isEmpty(limit.uniqueId)

    protected fun isErrorCode(code: String, errorCode: String?): Boolean = TextUtils.equals(code, errorCode)

    /**
     * A device's pairing error that is one of the cloud's limits (bound elsewhere, a guest's strong
     * bind, no uuid, another network) as a limit of the device; null for any other error.
     */
    protected fun parseConfigError(error: ConfigErrorBean, uuid: String?, type: ActivatorType): ThingDeviceActiveLimitBean? {
        if (error.errorCode !in LIMIT_CODES) return null
        return ThingDeviceActiveLimitBean().apply {
            this.uuid = uuid
            this.errorCode = error.errorCode
            this.errorMsg = error.errorMsg
            this.mode = type
        }
    }

    private companion object {
        const val TAG = "ActivatorBase"
        val LIMIT_CODES = setOf(
            ThingDeviceActiveLimitBean.DEVICE_ALREADY_BIND,
            ThingDeviceActiveLimitBean.GUEST_NOT_SUPPORT_STRONG_BIND,
            ThingDeviceActiveLimitBean.UUID_APPLY_FAIL,
            ThingDeviceActiveLimitBean.ACTIVE_IP_NOT_MATCHED
        )
    }
}
