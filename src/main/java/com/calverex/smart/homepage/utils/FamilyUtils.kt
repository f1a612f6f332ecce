/*
 * Reads the current home's id, role and admin flag from the family service found through
 * ServiceLocator. The service is looked up on each call. Missing service or home falls back to 0,
 * -999 or false respectively.
 */
package com.calverex.smart.homepage.utils

import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import kotlin.jvm.JvmStatic
import unnamed.ServiceLocator

object FamilyUtils {
    @JvmStatic
    fun getCurrentFamilyId(): Long {
        val familyService = ServiceLocator.getService(AbsFamilyService::class.java.name) as AbsFamilyService?
        return familyService?.currentHomeId ?: 0L
    }

    @JvmStatic
    fun getCurrentHomeRole(): Int {
        val familyService = ServiceLocator.getService(AbsFamilyService::class.java.name) as AbsFamilyService?
        val homeBean = familyService?.currentHome
        // -999 marks that no service or current home was available.
        return homeBean?.role ?: -999
    }

    @JvmStatic
    fun isCurrentFamilyAdmin(): Boolean {
        val familyService = ServiceLocator.getService(AbsFamilyService::class.java.name) as AbsFamilyService?
        val homeBean = familyService?.currentHome
        return homeBean?.isAdmin ?: false
    }
}
