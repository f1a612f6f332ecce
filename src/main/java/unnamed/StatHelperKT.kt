package unnamed

import com.calverex.smart.android.common.utils.L

/**
 * Usage events of the login pages. No statistics service is part of this app, so an event is
 * written to the log, where it can be read back.
 */
object StatHelperKT {
    private const val TAG = "StatHelper"

    @JvmStatic
    fun trackEvent(eventId: String) {
        L.i(TAG, "event $eventId")
    }

    @JvmStatic
    fun trackSocialLogin(type: String?) {
        L.i(TAG, "social login $type")
    }
}
