/*
 * Copies delay-job fields one to one into ScheduleJob for the home card, singly or for a whole
 * list, keeping list order.
 */
package unnamed

import com.calverex.smart.scene.home.homecard.ScheduleJob
import com.calverex.smart.scene.model.ext.SceneRuleDelayJobs

fun SceneRuleDelayJobs.DelayJob.toScheduleJob(): ScheduleJob {
    return ScheduleJob(
        id = id,
        ruleId = ruleId,
        time = time,
        timeZoneId = timeZoneId,
        defaultIconUrl = defaultIconUrl,
        ruleName = ruleName,
        displayColor = displayColor
    )
}

fun List<SceneRuleDelayJobs.DelayJob>.toScheduleJobs(): List<ScheduleJob> {
    return map { it.toScheduleJob() }
}
