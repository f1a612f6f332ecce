package unnamed

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Dark or light icons on the status and navigation bars.
 */
object SystemBarStyleUtils {
    /** light: the bars are light, so their icons are drawn dark. */
    @JvmStatic
    fun setLightSystemBars(activity: Activity, light: Boolean) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView) ?: return
        controller.isAppearanceLightStatusBars = light
        controller.isAppearanceLightNavigationBars = light
    }
}
