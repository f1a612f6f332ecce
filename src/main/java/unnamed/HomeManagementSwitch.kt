package unnamed

import com.calverex.smart.common.BusinessHelper

/**
 * The home-management switch: whether the app manages several homes (home names on messages and
 * scenes, the home function manager, devices grouped by home).
 */
object HomeManagementSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = BusinessHelper.isSupportHomeManger()

    @JvmStatic
    fun isOpen(): Boolean = isEnabled()

    @JvmStatic
    fun useExpandableList(): Boolean = isEnabled()
}
