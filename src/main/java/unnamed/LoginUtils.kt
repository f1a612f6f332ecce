package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

/** The login and personal pages' look: their background colour and whether the app shows dark. */
object LoginUtils {

    @JvmStatic
    fun getBackgroundColor(context: Context): Int =
        ContextCompat.getColor(context, com.calverex.smart.theme.R.color.colorResLowerC)

    @JvmStatic
    fun isDarkMode(context: Context): Boolean = ThemeUtils.isDarkMode()

    @JvmStatic
    fun isLightMode(context: Context): Boolean = !isDarkMode(context)

    /** The status bar's colour on these pages: their background. */
    @JvmStatic
    fun getStatusBarColor(context: Context): Int = getBackgroundColor(context)

    /** Whether a time (ms since the epoch) has passed; 0 or less was never set, so it has. */
    @JvmStatic
    fun isExpired(time: Long): Boolean = time <= System.currentTimeMillis()

    /** A login time (ms since the epoch) as the phone's date and time. */
    @JvmStatic
    fun formatTime(time: Long): String =
        java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(java.util.Date(time))

    @JvmStatic
    fun formatLoginTime(time: Long): String = formatTime(time)

    /** An id that is missing or not positive. */
    @JvmStatic
    fun isIdEmpty(id: Long?): Boolean = id == null || id <= 0L

    /** Whether an account name is held, i.e. a user is logged in under it. */
    @JvmStatic
    fun isLoggedIn(account: String?): Boolean = !account.isNullOrEmpty()

    /** Whether a calling code is the mainland China one, where accounts are phone numbers first. */
    @JvmStatic
    fun isDomesticPhoneCode(phoneCode: String?): Boolean = phoneCode == "86"
}
