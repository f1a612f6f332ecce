package unnamed

import com.calverex.smart.commonbiz.api.family.AbsFamilyService

fun isHomeLocationSet(familyService: AbsFamilyService?): Boolean {
    val home = familyService?.currentHome ?: return false
    // A value of exactly 0.0 on either axis counts as unset. No current home also gives false.
    return home.lat != 0.0 && home.lon != 0.0
}
