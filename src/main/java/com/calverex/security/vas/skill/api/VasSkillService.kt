package com.calverex.security.vas.skill.api

import com.calverex.security.vas.service.api.VasResultCallback
import unnamed.BaseService

/** Whether the current home has value-added services enabled. */
abstract class VasSkillService : BaseService() {
    abstract fun checkServiceEnabled(callback: VasResultCallback<Boolean>)
}
