package unnamed

import android.content.Context
import android.content.Intent

/** Android Auto on this phone: whether its app is installed, and opening it. */
object AndroidAutoHelper {
    private const val PACKAGE = "com.google.android.projection.gearhead"

    @JvmStatic
    fun isSupported(): Boolean =
        ServiceLocator.getApplication().packageManager.getLaunchIntentForPackage(PACKAGE) != null

    @JvmStatic
    fun open(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(PACKAGE) ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
