/*
 * Keeps the scene being edited in a StateFlow. Every change starts from the current scene, builds
 * a new NormalScene with copyOf, alters one part and publishes it, so editScene's collectors
 * receive a new object. The list being changed is first copied into a new ArrayList. The other
 * lists pass from the old scene to the new one by reference. update alone sets a given scene as it
 * is.
 */
package com.calverex.smart.scene.repository

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.edit.PreCondition
import com.calverex.smart.scene.repository.api.EditSceneRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** [EditSceneRepository] in memory: one scene at a time is edited in the app. */
class EditSceneRepositoryImpl : EditSceneRepository {
    private val scene = MutableStateFlow(NormalScene())
    override val editScene: StateFlow<NormalScene> = scene

    override fun addCondition(condition: SceneCondition) = edit { it.add(condition) }

    override fun updateCondition(condition: SceneCondition, index: Int) = edit {
        // An index out of range appends instead. For example, index 5 in 3 conditions adds the
        // condition as the fourth.
        if (index in it.indices) it[index] = condition else it.add(condition)
    }

    override fun updateActions(actions: List<SceneAction>, index: Int?) {
        val current = scene.value
        val list = ArrayList(current.actions ?: emptyList())
        // The action at index is replaced by all the given actions. For example, [A,B,C] at index
        // 1 with [X,Y] becomes [A,X,Y,C]. A null or out-of-range index appends them.
        if (index != null && index in list.indices) {
            list.removeAt(index)
            list.addAll(index, actions)
        } else {
            list.addAll(actions)
        }
        scene.value = copyOf(current).apply { this.actions = list }
    }

    override fun a(conditions: List<SceneCondition>?, matchType: Int) {
        val current = scene.value
        scene.value = copyOf(current).apply {
            // Null conditions keep the current list, while matchType is always set.
            if (conditions != null) this.conditions = ArrayList(conditions)
            this.matchType = matchType
        }
    }

    override fun v(statusConditions: List<SceneCondition>?, preConditions: List<PreCondition>?, match: ConditionMatch?) {
        val current = scene.value
        scene.value = copyOf(current).apply {
            // Here null clears the lists to empty, unlike conditions in a().
            this.statusConditions = ArrayList(statusConditions.orEmpty())
            this.preConditions = ArrayList<Any>(preConditions.orEmpty())
            // A null match keeps the current subMatchType.
            if (match != null) subMatchType = match.type
        }
    }

    override fun update(scene: NormalScene) {
        // The given object itself becomes the state, with no copy made.
        this.scene.value = scene
    }

    /** Changes a copy of the conditions and publishes the scene with them. */
    private fun edit(change: (MutableList<SceneCondition>) -> Unit) {
        val current = scene.value
        val conditions = ArrayList<SceneCondition>(current.conditions ?: emptyList())
        change(conditions)
        scene.value = copyOf(current).apply { this.conditions = conditions }
    }

    /**
     * Each field listed here is carried over. Any other field keeps the value a new NormalScene()
     * gives it.
     */
    private fun copyOf(from: NormalScene) = NormalScene().apply {
        id = from.id
        name = from.name
        coverIcon = from.coverIcon
        displayColor = from.displayColor
        outOfWork = from.outOfWork
        enabled = from.enabled
        conditions = from.conditions
        actions = from.actions
        matchType = from.matchType
        roomIds = from.roomIds
        isStickyOnTop = from.isStickyOnTop
        preConditions = from.preConditions
        statusConditions = from.statusConditions
        subMatchType = from.subMatchType
    }
}
