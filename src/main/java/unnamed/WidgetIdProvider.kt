/*
 * Asks AppWidgetManager, through the app context, for the ids of every placed DeviceWidgetProvider
 * instance.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import com.calverex.smart.luncherwidget.provider.DeviceWidgetProvider

/** The ids of the device widgets the user placed. */
object WidgetIdProvider {
    @JvmStatic
    fun getWidgetIds(): IntArray {
        val context = WidgetContextProvider.getAppContext()
        // With no manager the result is an empty array, never null, so callers can loop without a
        // check.
        return AppWidgetManager.getInstance(context)
            ?.getAppWidgetIds(ComponentName(context, DeviceWidgetProvider::class.java))
            ?: IntArray(0)
    }
}
