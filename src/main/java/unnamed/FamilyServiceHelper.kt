package unnamed

import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.common.ktx.serviceOf

/** The registered family service, if any. */
object FamilyServiceHelper {
    @JvmStatic
    fun getFamilyService(): AbsFamilyService? = serviceOf(AbsFamilyService::class)
}
