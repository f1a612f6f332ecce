package com.calverex.security.vas.skill.api

import android.app.Activity
import com.calverex.security.vas.service.api.VasResultCallback
import unnamed.BaseService

/**
 * The current home's value-added skills, as the security home page (SecurityHomeActivity) asks for
 * them: their configs loaded, and whether the home's service is switched on.
 */
abstract class VasSkillService : BaseService() {
    abstract fun loadSkillConfigs(activity: Activity, onLoaded: () -> Unit)

    abstract fun checkServiceEnabled(callback: VasResultCallback<Boolean>)
}
