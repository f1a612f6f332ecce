package unnamed

import com.calverex.smart.android.common.utils.L

/** Tracks the device edit page's user actions (by code) to the log. */
class EventTracker2 private constructor() {

    fun track(code: Int, params: Map<String, Any?>?) {
        L.i(TAG, "track $code ${params ?: ""}")
    }

    companion object {
        private const val TAG = "EventTracker2"
        private val INSTANCE = EventTracker2()

        @JvmStatic
        fun getInstance(): EventTracker2 = INSTANCE
    }
}
