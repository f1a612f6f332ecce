package unnamed

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * One activation task: its params (the pairing token, the devices it goes through, its time and
 * extra data) and the callback told of its outcome. start builds the run's request (buildRequest;
 * null starts nothing) and hands it to the activator kit's dispatcher.
 */
abstract class BaseActivatorTask {
    private lateinit var params: Params
    private lateinit var callback: Callback

    protected fun params(): Params = params

    protected fun callback(): Callback = callback

    protected abstract fun buildRequest(): ActivateParams?

    fun start(params: Params, callback: Callback) {
        this.params = params
        this.callback = callback
        buildRequest()?.let { ThingActivatorCoreKit.getActiveManager().getDispatcher().activate(it) }
    }

    class Params(
        val token: String?,
        val devIds: List<String>?,
        val timeoutMs: Long,
        val extendsData: Map<String, Any>? = null
    )

    interface Callback {
        fun onSuccess(deviceBean: DeviceBean)

        fun onFailure(failureBean: ThingActivatorScanFailureBean)
    }
}
