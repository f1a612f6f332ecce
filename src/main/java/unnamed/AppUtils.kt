package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo

/** The app's own information, as a sign-in kit takes it. */
object AppUtils {
    @JvmStatic
    fun getAppInfo(context: Context): ApplicationInfo = context.applicationInfo
}
