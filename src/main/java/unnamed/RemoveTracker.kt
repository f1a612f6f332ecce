package unnamed

import com.calverex.smart.android.common.utils.L

/** Records the steps of a device removal (which way it went, and its result) in the app log. */
object RemoveTracker {
    private const val TAG = "Device_remove"

    @JvmStatic
    fun track(devId: String, action: String) {
        L.i(TAG, "track devId=$devId action=$action")
    }

    @JvmStatic
    fun trackResult(devId: String, result: String) {
        L.i(TAG, "trackResult devId=$devId result=$result")
    }
}
