/*
 * Runs one group data-point publish as a SigMeshTask. execute sends dps for the group's local id
 * and category through DeviceCacheManager. On either result it reports to the optional caller
 * callback first, then invokes the completion callback so the task runner can move on.
 */
package unnamed

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.light.scene.core.task.SigMeshTask
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.GroupBean

import kotlin.jvm.functions.Function0

class GroupPublishTask(
    private val devId: String,
    private val groupDevice: GroupBean,
    private val dps: String,
    private val iResultCallback: IResultCallback?
) : SigMeshTask {
    override fun execute(callback: () -> Unit) {
        L.i("[publish]---->","execute group====>>> ${groupDevice.name}, ${groupDevice.localId} >>>>> ${dps} id:${groupDevice.id}")
        DeviceCacheManager.publishGroupDps(
            devId,
            groupDevice.localId ?: "",
            groupDevice.category ?: "",
            dps,
            object : IResultCallback {
                // Errors end the task just like success, and neither path retries.
                override fun onError(code: String?, error: String?) {
                    iResultCallback?.onError(code, error)
                    callback()
                }

                override fun onSuccess() {
                    iResultCallback?.onSuccess()
                    callback()
                }

            }
        )
    }
}
