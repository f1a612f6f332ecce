package unnamed

import android.content.Intent

/**
 * Sends the launcher widget's broadcasts within the app.
 */
object WidgetUpdateNotifier {
    @JvmStatic
    fun send(action: String) {
        val context = WidgetContextProvider.getAppContext()
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }
}
