package unnamed

import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.user.api.IThingUserAggregationPlugin
import com.calverex.sdk.user.api.IThingUserDomainManager
import com.calverex.sdk.user.model.IUser

/** The user kept on the phone, from the user plugin's core manager (null without the plugin). */
object UserPluginProvider {
    @JvmStatic
    fun getCurrentUser(): IUser? = PluginManager.service(IThingUserAggregationPlugin::class.java)?.userCoreManager

    @JvmStatic
    fun getUserModel(): IUser? = getCurrentUser()

    @JvmStatic
    fun currentUser(): IUser? = getCurrentUser()

    /** The user plugin's domain manager: the hosts of the cloud's businesses (null without the plugin). */
    @JvmStatic
    fun getUser(): IThingUserDomainManager? = PluginManager.service(IThingUserAggregationPlugin::class.java)?.userDomainManager
}
