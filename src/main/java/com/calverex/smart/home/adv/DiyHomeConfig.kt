package com.calverex.smart.home.adv

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService

/**
 * Whose card layout a home shows: the owner's layout is the home's default, which members follow
 * until they switch to a personal one (HomeModel.editDiyHomeConfig, which keeps the choice). A
 * home not yet switched follows the default.
 */
object DiyHomeConfig {
    private const val ROLE_OWNER = 2

    private fun currentHomeId(): Long = serviceOf(AbsFamilyService::class)?.currentHomeId ?: 0L

    fun isCurrentHomeOwner(): Boolean {
        val service = serviceOf(AbsFamilyService::class) ?: return false
        return (service.getHomeRole(service.currentHomeId) ?: -1) >= ROLE_OWNER
    }

    val isCurrentHomeOwner: Boolean
        @JvmName("currentHomeOwner") get() = isCurrentHomeOwner()

    fun isFollowDefaultDiyHomeConfig(homeId: Long): Boolean = HomeModel.isFollowDefault(homeId)

    fun isCurrentHomeFollowDefaultDiyConfig(): Boolean = isFollowDefaultDiyHomeConfig(currentHomeId())

    val isCurrentHomeFollowDefaultDiyConfig: Boolean
        @JvmName("currentHomeFollowDefaultDiyConfig") get() = isCurrentHomeFollowDefaultDiyConfig()
}
