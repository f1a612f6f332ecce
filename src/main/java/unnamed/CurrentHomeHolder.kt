package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean

/** The home the value-added service pages work on: the current home. */
object CurrentHomeHolder {
    @JvmStatic
    fun getHomeId(): Long = HomeContextUtils.getCurrentHomeId()

    /** The current home as the location pages name it. */
    object AppEnvHolder {
        @JvmStatic
        fun getCurrentHomeName(): String? = getCurrent()?.name

        /** The current home's record (its role tells what the user may change). */
        @JvmStatic
        fun getCurrent(): HomeBean? = ThingHomeSdk.getDataInstance().getHomeBean(getHomeId())
    }
}
