package unnamed

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.interior.api.IThingHomePlugin

/** Whether a device's position (its room) can be edited: when the homes and their rooms are at hand. */
object EditPositionConfig {
    @JvmStatic
    fun isEnabled(): Boolean = PluginManager.service(IThingHomePlugin::class.java) != null
}
