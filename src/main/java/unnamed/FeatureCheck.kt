package unnamed

import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.common.ktx.serviceOf

/** Security-side checks on the current home. */
object FeatureCheck {
    /** The current home's name as the family service holds it, "" when there is none. */
    val defaultHomeName: String
        get() = serviceOf<AbsFamilyService>()?.currentHome?.name ?: ""
}
