/*
 * Logs the outcome of a distributed Bluetooth local execution under the "[publish]---->" tag.
 * Errors go to the error log with their code and message, and success goes to the info log.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.api.IResultCallback

internal class BluetoothLocalExecuteCallback : IResultCallback {
    override fun onError(code: String?, error: String?) {
        L.e(
            "[publish]---->",
            "distributedBluetoothLocalExecute onError code:$code, msg:$error"
        )
    }

    override fun onSuccess() {
        L.i(
            "[publish]---->",
            "distributedBluetoothLocalExecute onSuccess"
        )
    }
}
