package com.calverex.smart.scene.model.ext

/** A home's delayed scene runs, as the cloud lists them (only the run's fields the home's schedule reads). */
class SceneRuleDelayJobs {
    /** One delayed run of a scene: its rule, its time and time zone, and how the rule shows. */
    class DelayJob(
        val id: String?,
        val ruleId: String?,
        val time: Long,
        val timeZoneId: String?,
        val defaultIconUrl: String?,
        val ruleName: String?,
        val displayColor: String?,
    )
}
