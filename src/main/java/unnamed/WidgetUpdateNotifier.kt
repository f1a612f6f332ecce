package unnamed

import android.content.Intent

/**
 * Sends the launcher widget's broadcasts within the app.
 */
object WidgetUpdateNotifier {
    @JvmStatic
    fun send(action: String) {
        val context = AppContextProvider2.getAppContext()
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }
}
