package unnamed

import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.common.ktx.serviceOf

/** Who may open the home's security services: its owner and administrators (role above 0). */
object AuthManager {
    fun checkSecurityServiceAuth(callback: (Boolean) -> Unit) {
        callback((serviceOf<AbsFamilyService>()?.currentFamilyRole ?: 0) > 0)
    }
}
