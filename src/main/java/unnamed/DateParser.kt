package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates of the message centre: a time shown as its day, and a day's text read back as a time. */
object DateParser {
    /** The day of a time in milliseconds, "yyyy-MM-dd". */
    @JvmStatic
    fun format(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timeMillis))

    /** The time in milliseconds of a date written in the pattern (0 when it does not read). */
    @JvmStatic
    fun parse(pattern: String, text: String?): Long = parseDate(pattern, text) ?: 0L

    /** The time in milliseconds of a date written in the pattern, or null when it does not read. */
    @JvmStatic
    fun parseDate(pattern: String, text: String?): Long? {
        if (text.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text)?.time
        } catch (e: ParseException) {
            null
        }
    }
}
