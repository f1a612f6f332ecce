/*
 * Forwards each scan result to an optional listener and does nothing when none was given, so a
 * non-null object can stand in for a possibly null listener.
 */
package com.calverex.smart.mlkit.qrcode

import android.app.Activity
import com.calverex.smart.multimedia.qrcode.api.ScanResultListener

class ScanListenerWrapper internal constructor(
    private val listener: ScanResultListener?
) : ScanResultListener {
    override fun onScanResult(
        activity: Activity,
        scanResult: String?
    ) {
        listener?.onScanResult(activity, scanResult)
    }

}
