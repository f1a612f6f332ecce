package unnamed

import android.content.Context

/** The app's context, for code that has none at hand. */
object AppContextUtil {

    @JvmStatic
    fun getContext(): Context = ServiceLocator.getApplication()
}
