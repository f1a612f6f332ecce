package unnamed

import android.content.Context
import android.content.Intent

/** Opens the app from outside it (the scene widget). */
object AppLauncher {
    /** Starts the app's launcher page in a new task, as a tap on its icon does. */
    @JvmStatic
    fun handleOpenApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens the personal centre (route personal_info). */
    @JvmStatic
    fun openPersonalCenter(context: Context) {
        Router.open(Router.build(context, "personal_info"))
    }
}
