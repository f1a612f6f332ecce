package com.calverex.smart.home.adv

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService

/**
 * Whether a home's whole-house page still follows the default DIY layout, i.e. its owner has not
 * laid out its cards yet. Nothing in the tree records a layout, so every home follows the default.
 */
object DiyHomeConfig {

    @JvmStatic
    fun isFollowDefaultDiyHomeConfig(homeId: Long): Boolean = true

    @JvmStatic
    fun isCurrentHomeFollowDefaultDiyConfig(): Boolean =
        isFollowDefaultDiyHomeConfig(serviceOf<AbsFamilyService>()?.currentHomeId ?: 0L)
}
