package unnamed

import android.content.res.Configuration

/** Tells a tablet (a large or extra-large screen) from a phone. */
object PadUtil {
    @JvmStatic
    fun isPad(): Boolean {
        val context = ApplicationContextHolder.getContext() ?: return false
        val layout = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
