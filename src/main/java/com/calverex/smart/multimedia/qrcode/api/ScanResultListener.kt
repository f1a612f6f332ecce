package com.calverex.smart.multimedia.qrcode.api

import android.app.Activity

/** Told the text of a scanned code (null when the code held none), with the scanner page. */
interface ScanResultListener {
    fun onScanResult(activity: Activity, result: String?)
}
