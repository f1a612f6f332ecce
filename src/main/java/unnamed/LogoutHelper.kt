package unnamed

import android.content.Context
import com.calverex.smart.android.user.api.ILogoutCallback
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.home.sdk.ThingHomeSdk

/** The user's logout: the session ends in the cloud, then the app's login state is cleared. */
object LogoutHelper {
    @JvmStatic
    fun logout(callback: ILogoutCallback) {
        ThingHomeSdk.getUserInstance().logout(callback)
    }

    @JvmStatic
    fun afterLogout(context: Context) {
        (ServiceLocator.findService(AbsLoginEventService::class.java.name) as AbsLoginEventService?)?.clearLoginState(context)
    }
}
