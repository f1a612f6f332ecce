package unnamed

import android.os.Handler
import android.os.Looper
import com.calverex.smart.device.list.DeviceListProvider

/**
 * The device list's loading state: started by a reload, stopped by the data or after 10 s, when
 * the loading dialog closes.
 */
class DeviceLoadingController(private val provider: DeviceListProvider) {

    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable { stopLoading() }

    var isLoading = false
        private set

    fun startLoading() {
        isLoading = true
        handler.removeCallbacks(timeout)
        handler.postDelayed(timeout, 10_000)
    }

    fun stopLoading() {
        handler.removeCallbacks(timeout)
        if (isLoading) {
            logInfo("DeviceLoadingController => stop loading of $provider")
            GlobalLoadingDialog.dismiss()
        }
        isLoading = false
    }
}
