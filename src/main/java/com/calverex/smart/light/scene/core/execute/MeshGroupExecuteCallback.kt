/*
 * Records the result of a mesh group execution. Each outcome is logged under the publish tag and
 * then counted in LightSceneExecutor's failCount or successCount.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.api.IResultCallback

internal class MeshGroupExecuteCallback : IResultCallback {
    override fun onError(code: String?, error: String?) {
        L.e("[publish]---->", "executeMeshGroupDevice onError code:$code, msg:$error")
        LightSceneExecutor.failCount++
    }

    override fun onSuccess() {
        L.i("[publish]---->", "executeMeshGroupDevice onSuccess")
        LightSceneExecutor.successCount++
    }
}
