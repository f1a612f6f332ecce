package unnamed

import com.calverex.smart.android.common.utils.L

/** Notes that the user acknowledged the logout notice. */
class LogoutTracker {
    fun track() {
        L.i("LogoutTracker", "logout notice acknowledged")
    }
}
