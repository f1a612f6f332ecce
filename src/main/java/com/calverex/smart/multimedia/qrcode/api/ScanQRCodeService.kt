package com.calverex.smart.multimedia.qrcode.api

import android.app.Activity
import android.os.Bundle
import unnamed.BaseService
import unnamed.ScanQRCodeOptions

/** Opens the code scanner from [activity]; each code read is handed to the listener. */
abstract class ScanQRCodeService : BaseService() {
    abstract fun startScan(
        activity: Activity,
        options: ScanQRCodeOptions?,
        bundle: Bundle?,
        scanResultListener: ScanResultListener?
    )

    /** Closes the scanner page that startScan opened. */
    abstract fun stopScan()
}
