package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A message's time as text, "yyyy-MM-dd HH:mm:ss" (its date part names the message's day header). */
object TimeFormatter {
    @JvmStatic
    fun getNowTime(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(timeMillis))
}
