/*
 * Implements the scan service by delegating to ActivityTracker. startScan passes the activity,
 * options and bundle straight through and wraps the possibly null listener first, and stopScan
 * forwards directly.
 */
package com.calverex.smart.mlkit.qrcode

import android.app.Activity
import android.os.Bundle
import com.calverex.smart.multimedia.qrcode.api.ScanQRCodeService
import com.calverex.smart.multimedia.qrcode.api.ScanResultListener
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.ActivityTracker
import unnamed.ScanQRCodeOptions

@ThingService
class ScanQRCodeServiceImpl : ScanQRCodeService() {
    private val logTag = "ScanQRCodeServiceImpl"

    override fun startScan(
        activity: Activity,
        options: ScanQRCodeOptions?,
        bundle: Bundle?,
        scanResultListener: ScanResultListener?
    ) {
        // Wrapping means ActivityTracker receives a listener object even when the caller passed
        // null.
        ActivityTracker.startScan(
            activity,
            options,
            bundle,
            ScanListenerWrapper(scanResultListener)
        )
    }

    override fun stopScan() {
        ActivityTracker.stopScan()
    }
}
