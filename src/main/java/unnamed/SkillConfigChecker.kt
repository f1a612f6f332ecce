package unnamed

import com.calverex.smart.homearmed.base.bean.skill.SkillBean

/** Whether a skill offers settings. */
object SkillConfigChecker {
    fun hasConfigs(skill: SkillBean?): Boolean = !skill?.configs.isNullOrEmpty()
}
