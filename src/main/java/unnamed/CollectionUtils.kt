package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk

object CollectionUtils {
    /** A home the user has in the cached home list. */
    @JvmStatic
    fun isSupportedHome(homeId: Long): Boolean =
        ThingHomeSdk.getDataInstance().getHomeBean(homeId) != null

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()
}
