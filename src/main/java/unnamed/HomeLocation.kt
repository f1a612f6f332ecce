@file:JvmName("HomeLocationKt")

package unnamed

import com.calverex.smart.commonbiz.api.family.AbsFamilyService

/** A home has a location when its coordinates are set (0.0 stands for none). */
fun isHomeLocationSet(familyService: AbsFamilyService?): Boolean {
    val home = familyService?.getCurrentHome() ?: return false
    return home.lat != 0.0 && home.lon != 0.0
}
