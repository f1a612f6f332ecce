/*
 * Answers whether a skill has any configuration. queryPackageSkill launches a coroutine on this
 * service's own scope, whose context comes from a CoroutineScopeHolder. The coroutine fetches the
 * skill's parameters from a SkillRepository, checks each entry's skill with SkillConfigChecker and
 * reports one boolean through the callback, which runs inside that coroutine. onDestroy cancels
 * the scope, so a query still in progress at that point may never call back.
 */
package com.calverex.smart.homearmed.setting.service.impl

import com.calverex.security.vas.setting.api.VasSettingService
import com.calverex.security.vas.skill.api.VasSkillService
import com.calverex.smart.homearmed.alarm.api.PackageSkillService
import com.calverex.smart.homearmed.base.bean.Status
import com.calverex.smart.homearmed.base.service.ISkillService
import com.calverex.smart.thingmodule_annotation.ThingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.CoroutineScopeHolder
import unnamed.ServiceManager
import unnamed.SkillConfigChecker
import unnamed.SkillRepository
import kotlin.coroutines.CoroutineContext

@ThingService
class PackageSkillServiceImpl : PackageSkillService(), CoroutineScope {

    private val coroutineHolder = CoroutineScopeHolder()
    override val coroutineContext: CoroutineContext
        get() = coroutineHolder.coroutineContext

    private val skillService: VasSkillService = ServiceManager.getInstance().findService(VasSkillService::class.java.name) as VasSkillService
    private val settingService: VasSettingService = ServiceManager.getInstance().findService(VasSettingService::class.java.name) as VasSettingService
    private val skillRepository: ISkillService = SkillRepository()

    override fun queryPackageSkill(skillId: Long, callback: (success: Boolean) -> Unit) {
        launch {
            val resource = skillRepository.getSkillParams(skillId, null)
            // A failed status and null data both give false, so the caller cannot tell an error
            // from a skill without configs.
            if (resource.status == Status.SUCCESS && resource.data != null) {
                // true as soon as any skill has configs
                var flag = false
                // Stops at the first skill that has configs; an empty list leaves the flag false.
                for (skillParam in resource.data!!) {
                    val skill = skillParam.skill
                    val hasConfigs = SkillConfigChecker.hasConfigs(skill)
                    if (hasConfigs) {
                        flag = true
                        break
                    }
                }
                callback(flag)
            } else {
                callback(false)
            }
        }
    }

    companion object Companion

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched by queryPackageSkill after the parent's teardown has
        // run.
        cancel()
    }
}
