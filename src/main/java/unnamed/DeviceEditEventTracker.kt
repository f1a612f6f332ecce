package unnamed

import com.calverex.smart.android.common.utils.L

/** Tracks the device edit page's user actions (by code) to the log. */
class DeviceEditEventTracker private constructor() {

    fun track(code: Int, params: Map<String, Any?>?) {
        L.i(TAG, "track $code ${params ?: ""}")
    }

    companion object {
        private const val TAG = "DeviceEditEventTracker"
        private val INSTANCE = DeviceEditEventTracker()

        @JvmStatic
        fun getInstance(): DeviceEditEventTracker = INSTANCE
    }
}
