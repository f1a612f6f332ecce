package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean

/** The signed-in account as the pairing pages need it. */
class AppInfo private constructor() {

    /** The current home. */
    fun currentHomeId(): Long = HomeContextUtils.getCurrentHomeId()

    /** A guest (experience) account, user type 8, must complete its information first. */
    fun isUserInfoRequired(): Boolean = ThingHomeSdk.getUserInstance().user?.userType == 8

    companion object {
        @JvmField
        val instance = AppInfo()

        /** The scope the pairing flow's kept values belong to: the current home. */
        @JvmStatic
        fun getCurrentScope(): Long = HomeContextUtils.getCurrentHomeId()

        /** A device of the signed-in user's homes, by id (null when the SDK holds none). */
        @JvmStatic
        fun getDeviceBean(devId: String): DeviceBean? = ThingHomeSdk.getDataInstance().getDeviceBean(devId)

        @JvmStatic
        fun getCurrentHomeId(): Long = HomeContextUtils.getCurrentHomeId()

        /** The devices of a home, the current one by default (none when the SDK holds none). */
        @JvmStatic
        @JvmOverloads
        fun getDeviceList(homeId: Long = getCurrentHomeId()): List<DeviceBean> =
            ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId) ?: emptyList()

        /** A value kept for the scope under key: no page of this app keeps one, so none. */
        @JvmStatic
        fun getValue(scope: Long, key: String): Any? = null
    }
}
