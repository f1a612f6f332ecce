/*
 * Returns true only when the family service exists, its current home id is not 0 and the home
 * proxy reports the user as admin of that home; otherwise returns false.
 */
package com.calverex.smart.homepage.common.block

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService

fun isFamilyAdmin(): Boolean {
    val familyService = serviceOf(AbsFamilyService::class)
    return familyService?.let {
        val homeId = it.currentHomeId
        if (homeId == 0L) {
            false
        } else {
            it.homeProxy.isHomeAdmin(homeId)
        }
    } ?: false
}
