package com.calverex.security.arm.plugin.api

import android.content.Context
import com.calverex.security.arm.plugin.api.callback.ISecurityArmedModeAbility
import unnamed.BaseService

/** The arming plug-in's pages as a service: the mode settings (callers name it both ways). */
abstract class AbsSecurityArmAbilityUIService : BaseService() {
    abstract fun showArmedModeSetting(context: Context, ability: ISecurityArmedModeAbility)

    fun openArmedModeSetting(context: Context, ability: ISecurityArmedModeAbility) = showArmedModeSetting(context, ability)
}
