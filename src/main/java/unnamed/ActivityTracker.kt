package unnamed

import android.app.Activity
import android.os.Bundle
import com.calverex.smart.multimedia.qrcode.api.ScanResultListener

/** Starts and stops the code scanner page for a caller that waits for its results. */
object ActivityTracker {
    /** Opens the scanner (route scan_qrcode) with [bundle]; each code read goes to [listener]. */
    @JvmStatic
    fun startScan(activity: Activity, options: ScanQRCodeOptions?, bundle: Bundle?, listener: ScanResultListener?) {
        ScanPageTracker.request(options, listener)
        Router.open(Router.buildUrl(activity, "scan_qrcode", bundle))
    }

    @JvmStatic
    fun stopScan() {
        ScanPageTracker.finishCurrent()
    }
}
