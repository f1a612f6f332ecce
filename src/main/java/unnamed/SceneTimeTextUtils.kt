/*
 * Builds display text for scene times in the default locale: a today or next-day label chosen by
 * comparing two time strings, and a 12-hour rendering of an "HH:mm" time.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.uispecs.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SceneTimeTextUtils {
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val amPmTimeFormat: ThreadLocal<SimpleDateFormat> =
        object : ThreadLocal<SimpleDateFormat>() {
            protected override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat("a hh:mm", Locale.getDefault())
            }
        }

    private val TAG: String = "TimeTransferUtils"

    fun getSceneDayText(mContext: Context, start: String?, end: String): String {
        // Compares the strings lexicographically, which orders zero-padded "HH:mm" values
        // correctly: end "01:00" before start "23:00" gives the next-day label. A null start
        // throws.
        return if (end.compareTo(start!!) < 0) mContext.getResources()
            .getString(R.string.scene_next_day) else mContext.getResources().getString(R.string.scene_today)
    }

    fun convertTo12Hour(time: String?): String? {
        // Starting from the input means null or unparseable text is returned unchanged.
        var result = time

        try {
            val oldDate: Date? = time?.let { synchronized(timeFormat) { timeFormat.parse(it) } }

            if (oldDate != null) {
                val sdf = amPmTimeFormat.get()
                // With an English locale, "13:05" becomes "PM 01:05".
                result = sdf?.format(oldDate)
            }
        } catch (e: ParseException) {
            L.e(TAG, e.message)
        }

        return result
    }
}
