/*
 * Logs a distributed Bluetooth local execution result with the same tag and text as
 * BluetoothLocalExecuteCallback. It changes no shared counter and calls no listener.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.api.IResultCallback

internal class BluetoothLocalExecuteLogger : IResultCallback {
    override fun onError(code: String?, error: String?) {
        L.e(
            "[publish]---->",
            "distributedBluetoothLocalExecute onError code:$code, msg:$error"
        )
    }

    override fun onSuccess() {
        L.i("[publish]---->", "distributedBluetoothLocalExecute onSuccess")
    }
}
