/*
 * Counts a SigMesh group execution in LightSceneExecutor's shared tallies. The error log shows
 * only the code and message, while the success log adds the group's name and id.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.GroupBean

internal class SigMeshGroupCallback(
    private val bean: GroupBean
) : IResultCallback {
    override fun onError(code: String?, error: String?) {
        L.e("[publish]---->", "executeSigMeshGroupDevice onError code:$code, msg:$error")
        LightSceneExecutor.failCount++
    }

    override fun onSuccess() {
        L.i(
            "[publish]---->",
            "executeSigMeshGroupDevice =====>>>>> onSuccess ${bean.name} ${bean.id}"
        )
        LightSceneExecutor.successCount++
    }
}
