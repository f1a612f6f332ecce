/*
 * Publishes dps to one mesh device through DeviceCacheManager, passing empty strings for a null
 * meshId, nodeId or category. It forwards the result to the optional callback, and onFinished runs
 * after either success or error.
 */
package unnamed

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.light.scene.core.task.SigMeshTask
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean

class SigMeshPublishTask(
    private val device: DeviceBean,
    private val dps: String,
    private val callback: IResultCallback?
) : SigMeshTask {
    override fun execute(onFinished: () -> Unit) {
        L.i("[publish]---->", "execute device====>>> ${device.getName()}, ${device.devId}")
        DeviceCacheManager.instance.publish(
            device.meshId ?: "",
            device.nodeId ?: "",
            device.category ?: "",
            dps,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    callback?.onError(code, error)
                    // On error, the thread that delivers the error blocks for 200 ms before
                    // onFinished is called.
                    Thread.sleep(200)
                    onFinished.invoke()
                }

                override fun onSuccess() {
                    callback?.onSuccess()
                    onFinished.invoke()
                }
            })
    }
}
