package unnamed

import android.content.Context
import com.calverex.smart.home.sdk.ThingHomeSdk

/**
 * The app's context and the login state, for code that runs without a screen (the launcher
 * widget).
 */
object WidgetContextProvider {
    @JvmStatic
    fun getAppContext(): Context = ServiceLocator.getAppContext()

    @JvmStatic
    fun isLogin(): Boolean = ThingHomeSdk.getUserInstance().isLogin
}
