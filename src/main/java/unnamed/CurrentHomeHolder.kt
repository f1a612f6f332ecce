package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk

/** The home the value-added service pages work on: the current home. */
object CurrentHomeHolder {
    @JvmStatic
    fun getHomeId(): Long = HomeContextUtils.getCurrentHomeId()

    /** The current home as the location pages name it. */
    object AppEnvHolder {
        @JvmStatic
        fun getCurrentHomeName(): String? = ThingHomeSdk.getDataInstance().getHomeBean(getHomeId())?.name
    }
}
