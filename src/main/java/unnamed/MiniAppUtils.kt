package unnamed

import android.app.Application
import android.content.Context

/** The mini app container's shared helpers: the app, and whether this is a debug run. */
object MiniAppUtils {

    @JvmStatic
    val application: Application
        get() = ServiceLocator.getApplication()

    @JvmStatic
    fun getContext(): Context = application

    @JvmStatic
    fun isDebug(): Boolean = DebugFlags.isDebug()
}
