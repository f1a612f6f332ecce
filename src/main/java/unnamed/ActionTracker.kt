package unnamed

import android.app.Activity
import com.calverex.smart.android.common.utils.L

/**
 * Records what the home's automatic device scan shows: the page its found devices are reported on
 * and each time the scan banner pops up on it.
 */
class ActionTracker private constructor() {

    /** Records that the devices found by the last scan are reported on this page. */
    fun track(activity: Activity) {
        L.i(TAG, "scan result shown on ${activity.javaClass.simpleName}")
    }

    companion object {
        private const val TAG = "ActionTracker"

        @JvmStatic
        val instance: ActionTracker by lazy { ActionTracker() }

        /** Records that the scan banner popped up on this page. */
        @JvmStatic
        fun logScanDeviceBannerPop(activity: Activity) {
            L.i(TAG, "scan device banner pop on ${activity.javaClass.simpleName}")
        }
    }
}
