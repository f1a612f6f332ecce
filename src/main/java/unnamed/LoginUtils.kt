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
}
