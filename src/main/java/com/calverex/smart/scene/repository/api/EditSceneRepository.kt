package com.calverex.smart.scene.repository.api

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.edit.PreCondition
import kotlinx.coroutines.flow.StateFlow

/**
 * The scene being edited, kept while the editor's pages (scene detail, condition and action pages)
 * change it; written from the use cases that call it, with only their members.
 */
interface EditSceneRepository {
    /** The scene being edited. */
    val editScene: StateFlow<NormalScene>

    /** Adds a condition to the scene being edited. */
    fun addCondition(condition: SceneCondition)

    /** Puts the condition at this index of the scene's conditions (edited there), else adds it. */
    fun updateCondition(condition: SceneCondition, index: Int)

    /** Puts the actions in place of the action at this index (edited there), else adds them at the end. */
    fun updateActions(actions: List<SceneAction>, index: Int?)

    /** The scene's conditions replaced by these (kept when null), combined by this match type (ConditionMatch's number). */
    fun a(conditions: List<SceneCondition>?, matchType: Int)

    /** The scene's effect scope: its status conditions, its preconditions (effective period) and how the status conditions combine. */
    fun v(statusConditions: List<SceneCondition>?, preConditions: List<PreCondition>?, match: ConditionMatch?)

    /** The scene to edit (loaded or new), or the edited scene as the editor changed it. */
    fun update(scene: NormalScene)
}
