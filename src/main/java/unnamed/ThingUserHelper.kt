/*
 * Wraps the user plugin's user instance, looked up through PluginManager on every call. If the
 * plugin or instance is missing, reads give false or null and writes do nothing.
 */
package unnamed

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.interior.api.IThingUserPlugin

object ThingUserHelper {
    fun isLoggedIn(): Boolean {
        return PluginManager.service(IThingUserPlugin::class.java)?.userInstance?.isLogin ?: false
    }

    fun getUser(): User? {
        return PluginManager.service(IThingUserPlugin::class.java)?.userInstance?.user
    }

    fun notifyLoginSuccess(user: User) {
        PluginManager.service(IThingUserPlugin::class.java)?.userInstance?.loginSuccess(user)
    }

    fun saveUser(user: User) {
        PluginManager.service(IThingUserPlugin::class.java)?.userInstance?.saveUser(user)
    }

    fun isUserTypeEight(): Boolean {
        val user = getUser()
        // True only for a present user whose userType is exactly 8.
        return user != null && user.userType == 8
    }
}
