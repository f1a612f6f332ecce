/*
 * Passes a scene preview result to an optional PreviewListener. Success hands over the preview
 * bean, and failure hands over the error code and message. Both are dropped when the listener is
 * null.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.light.android.callback.IThingLightResultCallback
import com.calverex.light.android.scene.bean.ThingLightScenePreviewResultBean

internal class PreviewResultAdapter(
    private val listener: LightSceneExecutor.PreviewListener?
) : IThingLightResultCallback<ThingLightScenePreviewResultBean> {
    override fun onSuccess(result: ThingLightScenePreviewResultBean) {
        listener?.onSuccess(result)
    }

    override fun onFailure(errorCode: String, errorMessage: String) {
        listener?.onFailure(errorCode, errorMessage)
    }
}
