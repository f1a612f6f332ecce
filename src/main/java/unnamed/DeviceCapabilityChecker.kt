package unnamed

import android.text.format.DateFormat

/** How the phone shows times: the timer pages follow its 24-hour (or 12-hour) setting. */
object DeviceCapabilityChecker {
    /** Whether times show on the 24-hour clock. */
    @JvmStatic
    fun isSupported(): Boolean = DateFormat.is24HourFormat(ServiceLocator.getApplication())

    @JvmStatic
    fun is12HourFormat(): Boolean = !isSupported()
}
