/*
 * Records a single device's result in a SigMesh execution. Both outcomes are logged with the
 * device name and then counted in LightSceneExecutor's shared failCount or successCount.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean

internal class SigMeshDeviceCallback(
    private val bean: DeviceBean
) : IResultCallback {
    override fun onError(code: String?, error: String?) {
        L.e(
            "[publish]---->",
            "executeSigMeshDevice ${bean.name} onError code:$code, msg: $error"
        )
        LightSceneExecutor.failCount++
    }

    override fun onSuccess() {
        L.i(
            "[publish]---->",
            "executeSigMeshDevice =====>>>>> onSuccess ${bean.name}"
        )
        LightSceneExecutor.successCount++
    }
}
