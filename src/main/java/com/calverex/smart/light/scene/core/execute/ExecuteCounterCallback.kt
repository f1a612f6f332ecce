/*
 * Tallies one result into LightSceneExecutor's shared counters without logging. An error raises
 * failCount, and success raises successCount.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.smart.sdk.api.IResultCallback

internal class ExecuteCounterCallback : IResultCallback {
    override fun onError(code: String?, error: String?) {
        LightSceneExecutor.failCount++
    }

    override fun onSuccess() {
        LightSceneExecutor.successCount++
    }
}
