package unnamed

import android.app.Activity
import com.calverex.smart.multimedia.qrcode.api.ScanResultListener
import java.lang.ref.WeakReference

/**
 * Hands a scan request (options and listener from ActivityTracker.startScan) to the scanner page
 * when it is created. A page about to be saved puts its request back, so the page the system
 * re-creates gets it again.
 */
object ScanPageTracker {
    private var pendingOptions: ScanQRCodeOptions? = null
    private var pendingListener: ScanResultListener? = null
    private var current: WeakReference<BaseCaptureActivity>? = null

    fun request(options: ScanQRCodeOptions?, listener: ScanResultListener?) {
        pendingOptions = options
        pendingListener = listener
    }

    fun onPageCreated(page: BaseCaptureActivity) {
        current = WeakReference(page)
        val listener = pendingListener
        val options = pendingOptions
        pendingListener = null
        pendingOptions = null
        page.scanResultListener = listener
        page.setScanOptions(options)
    }

    fun onPageSaved(page: BaseCaptureActivity) {
        pendingListener = page.scanResultListener
        pendingOptions = page.scanOptions
    }

    /** The scanner page on screen, if any. */
    fun currentPage(): Activity? = current?.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    fun finishCurrent() {
        currentPage()?.finish()
        current = null
        pendingListener = null
        pendingOptions = null
    }
}
