package unnamed

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat

/**
 * The date pattern of the user's locale in its short numeric form with a four-digit year
 * ("MM/dd/yyyy", "dd.MM.yyyy", "yyyy/MM/dd"), so every date it formats has the pattern's length.
 */
object DatePatternProvider {
    @JvmStatic
    fun getDatePattern(context: Context): String {
        val format = DateFormat.getDateFormat(context)
        val pattern = (format as? SimpleDateFormat)?.toPattern() ?: "yyyy/MM/dd"
        val separator = pattern.firstOrNull { !it.isLetter() } ?: '/'
        val order = pattern.filter { it == 'y' || it == 'M' || it == 'd' }.toList().distinct()
        if (order.size != 3) return "yyyy/MM/dd"
        return order.joinToString(separator.toString()) {
            when (it) {
                'y' -> "yyyy"
                'M' -> "MM"
                else -> "dd"
            }
        }
    }
}
