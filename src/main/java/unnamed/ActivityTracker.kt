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

    /** The mini app container's page tracker is this one object too. */
    @JvmStatic
    fun getInstance(): ActivityTracker = this

    /** The kind of mini app being opened (devType of its launch bundle; 3 is a device panel). */
    @Volatile
    var devType: Int = 1
        private set

    private var containerPage: java.lang.ref.WeakReference<Activity>? = null

    fun setDevType(type: Int) {
        devType = type
    }

    /** The container page now showing (the loading page registers itself). */
    fun register(activity: Activity) {
        containerPage = java.lang.ref.WeakReference(activity)
    }
}
