/*
 * Looks up the IThingUserPlugin service through PluginManager and returns its user instance, or
 * null if either is missing; getThingUser is an alias.
 */
package unnamed

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.sdk.api.IThingUser

object ThingUserProvider {

    @JvmStatic
    fun getUser(): IThingUser? = PluginManager.service(IThingUserPlugin::class.java)?.getUserInstance()

    @JvmStatic
    fun getThingUser(): IThingUser? = getUser()
}
