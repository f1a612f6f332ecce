/*
 * Handles the result of a cloud-only scene execution. Success is logged with the scene id and
 * passed to the optional listener. Failure is logged, passed on, and then retried locally for the
 * group.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.light.android.callback.IThingLightResultCallback
import com.calverex.smart.android.common.utils.L

internal class CloudExecuteCallback(
    private val sceneId: String,
    private val listener: LightSceneExecutor.ExecuteListener?,
    private val params: Map<String, Any>?,
    private val groupId: String
) : IThingLightResultCallback<Boolean> {
    override fun onSuccess(aBoolean: Boolean?) {
        L.i("[publish]---->", "executeOnlyCloud onSuccess $sceneId")
        listener?.onSuccess()
    }

    override fun onFailure(code: String, detail: String) {
        L.e("[publish]---->", "executeOnlyCloud onFailure $code")
        listener?.onFailure(code, detail)
        // The listener hears of the failure before the retry starts. A params map that is not a
        // HashMap is copied into one, and null params become an empty HashMap.
        LightSceneExecutor.retryWithLocal(params as? HashMap<String, Any> ?: HashMap(params.orEmpty()), groupId)
    }
}
