package unnamed

import com.calverex.smart.android.common.utils.L

/** Tracks the device detail page's actions (by code) to the log. */
class DeviceInfoTracker private constructor() {

    fun dispatch(code: Int, params: Map<String, Any?>?) {
        L.i(TAG, "dispatch $code ${params ?: ""}")
    }

    companion object {
        private const val TAG = "DeviceInfoTracker"
        private val INSTANCE = DeviceInfoTracker()

        @JvmStatic
        fun getInstance(): DeviceInfoTracker = INSTANCE
    }
}
