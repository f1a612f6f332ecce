package com.calverex.smart.home.adv

import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService

/**
 * Whether a home's whole-house page still follows the default DIY layout, i.e. its owner has not
 * laid out its cards yet. Kept per home; a home nobody laid out follows the default.
 */
object DiyHomeConfig {

    private const val KEY_FOLLOW_DEFAULT = "diy_home_follow_default_"

    @JvmStatic
    fun isFollowDefaultDiyHomeConfig(homeId: Long): Boolean =
        PreferencesUtil.getBoolean(KEY_FOLLOW_DEFAULT + homeId, true)

    @JvmStatic
    fun isCurrentHomeFollowDefaultDiyConfig(): Boolean =
        isFollowDefaultDiyHomeConfig(serviceOf<AbsFamilyService>()?.currentHomeId ?: 0L)
}
