/*
 * A lazily created single holder whose getUser asks PluginManager for the IThingUserPlugin service
 * on every call. It returns that plugin's user instance, or null when the lookup gives no plugin.
 */
package unnamed

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.sdk.api.IThingUser

class ThingUserHolder
private constructor() {
    fun getUser(): IThingUser? {
        val thingUserPlugin: IThingUserPlugin? = PluginManager.service(IThingUserPlugin::class.java)
        return thingUserPlugin?.userInstance
    }


    companion object {
        @Volatile
        private var INSTANCE: ThingUserHolder? = null

        fun getOrCreate(): ThingUserHolder {
            // Double-checked locking on the volatile field, so only the first caller pays for the
            // lock.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ThingUserHolder().also { INSTANCE = it }
            }
        }

    }
}
