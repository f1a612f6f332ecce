package unnamed

import android.app.Application

import com.calverex.smart.sdk.ThingSdk

/**
 * Returns the screen width in pixels, taken from the application's display metrics. instance
 * simply returns the object itself.
 */
object ScreenSizeHelper {
    val instance: ScreenSizeHelper get() = this

    fun getScreenWidth(): Int {
        val application: Application = ThingSdk.getApplication()
        val resources = application.resources
        val displayMetrics = resources.displayMetrics
        return displayMetrics.widthPixels
    }
}
