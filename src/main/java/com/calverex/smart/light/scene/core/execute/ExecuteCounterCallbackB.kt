/*
 * Counts a result in LightSceneExecutor's shared tallies with no logging. Errors increment
 * failCount, and successes increment successCount.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.smart.sdk.api.IResultCallback

internal class ExecuteCounterCallbackB : IResultCallback {
    override fun onError(code: String?, error: String?) {
        LightSceneExecutor.failCount++
    }

    override fun onSuccess() {
        LightSceneExecutor.successCount++
    }
}
