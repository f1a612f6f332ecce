/*
 * Adapts a cloud-only execution result to an optional IResultCallback. Success is logged with the
 * scene id and passed on. Failure is logged and sent to onError, and unlike CloudExecuteCallback
 * it makes no local retry.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.light.android.callback.IThingLightResultCallback
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.api.IResultCallback

internal class OnlyCloudResultAdapter(
    private val sceneId: String,
    private val callback: IResultCallback?
) : IThingLightResultCallback<Boolean> {
    override fun onSuccess(aBoolean: Boolean?) {
        L.i("[publish]---->", "executeOnlyCloud onSuccess $sceneId")
        callback?.onSuccess()
    }

    override fun onFailure(code: String, detail: String) {
        L.e("[publish]---->", "executeOnlyCloud onFailure $code")
        callback?.onError(code, detail)
    }
}
