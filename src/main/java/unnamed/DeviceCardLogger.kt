package unnamed

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The device list views' log and the activity behind a view's context. */
object DeviceCardLogger {
    @JvmStatic
    fun logInfo(message: String) = unnamed.logInfo(message)

    fun findActivity(context: Context?): Activity? = context?.findActivity()

    /** A debug line (the web container's page loads). */
    @JvmStatic
    fun debug(message: String) = com.calverex.smart.android.common.utils.L.d("web_container", message)

    /** The id without its "dev-"/"group-" card prefix (the device card's switch tap). */
    fun stripDeviceOrGroupPrefix(id: String): String = unnamed.stripDeviceOrGroupPrefix(id)

    /** The app's string (the device card's offline and upgrading texts). */
    fun getResString(res: Int): String = com.calverex.smart.homepage.getAppString(res)
}

/** The coroutine scope of the owner's lifecycle. */
fun LifecycleOwner.scope(): CoroutineScope = lifecycleScope
