/*
 * Tallies a common group publish into LightSceneExecutor's shared counters. Errors are logged and
 * raise failCount, and successes silently raise successCount.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.api.IResultCallback

internal class CommonGroupCallback : IResultCallback {
    override fun onError(code: String?, error: String?) {
        L.e("[publish]---->", "CommonGroup: $error code:$code")
        LightSceneExecutor.failCount++
    }

    override fun onSuccess() {
        LightSceneExecutor.successCount++
    }
}
