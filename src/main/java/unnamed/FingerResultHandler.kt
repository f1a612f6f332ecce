package unnamed

import android.app.Activity
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService

/**
 * Ends a fingerprint login that came back to a login screen: the routers hear of the login and
 * the after-login flow takes the user home.
 */
object FingerResultHandler {
    @JvmStatic
    fun handleLoginResult(activity: Activity) {
        val loginEventService =
            ServiceLocator.findService(AbsLoginEventService::class.java.name) as AbsLoginEventService?
        loginEventService?.onLogin()
        LaunchFlow().onLogin(activity, null)
    }
}
