/*
 * Silently adds one outcome to LightSceneExecutor's counters: failCount on error, successCount on
 * success, with nothing logged.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.smart.sdk.api.IResultCallback

internal class ExecuteCounterCallbackAlt : IResultCallback {
    override fun onError(code: String?, error: String?) {
        LightSceneExecutor.failCount++
    }

    override fun onSuccess() {
        LightSceneExecutor.successCount++
    }
}
