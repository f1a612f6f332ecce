package unnamed

import android.content.Context

/** Checks an automation's conditions before its editor opens. */
object ActionDescriber {
    /** True when the conditions can be edited: the scene editor takes every condition the cloud gives. */
    @JvmStatic
    fun checkConditions(conditions: List<Any>?, context: Context): Boolean = true

    /**
     * The condition kinds ([keys], of [preMap]) as a scene's condition menu describes them: a scene with no condition
     * yet gets their first descriptions (conditionItemsFor(0)); else null, and [preMap]'s stay.
     */
    @JvmStatic
    fun describeConditions(
        scene: com.calverex.smart.scene.model.NormalScene,
        keys: List<Int>,
        preMap: Map<Int, com.calverex.smart.scene.model.condition.ConditionItem>,
    ): List<com.calverex.smart.scene.model.condition.ConditionItem>? {
        if (!scene.conditions.isNullOrEmpty()) return null
        val first = conditionItemsFor(0)
        return keys.mapNotNull { first[it] ?: preMap[it] }
    }

    /** An action's title: a delay is "Delay"; other actions name what they act on (else their executor). */
    @JvmStatic
    fun getActionTitle(action: com.calverex.smart.scene.model.action.SceneAction, context: Context): String =
        if (action.actionExecutor == "delay") context.getString(com.calverex.smart.scene.business.R.string.scene_action_delay_title)
        else action.entityName ?: action.actionExecutor.orEmpty()

    /** An action in one line: its title and what it does. */
    @JvmStatic
    fun format(action: com.calverex.smart.scene.model.action.SceneAction, context: Context): String =
        "${getActionTitle(action, context)}: ${ConditionTextFormatter.getActionCaption(action, context)}"
}
