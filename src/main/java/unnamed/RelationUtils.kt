package unnamed

import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.sdk.ThingHomeSdk

/**
 * The scene part's view of the current relation (the home the user is in): written from its callers
 * (only the members the build's files call).
 */
object RelationUtils {
    /** True while a user is logged in. */
    @JvmStatic
    fun isLogin(): Boolean = ThingHomeSdk.getUserInstance()?.isLogin == true

    /** The current home's id, 0 with none (or no family service). */
    @JvmStatic
    fun currentRelationId(): Long = serviceOf<AbsFamilyService>()?.getCurrentHomeId() ?: 0L
}
