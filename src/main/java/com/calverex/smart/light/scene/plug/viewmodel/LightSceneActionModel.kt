/*
 * Keeps the actions of a light scene being edited, as light action beans and as generic scene
 * actions, each in a state flow. replaceActions takes the beans and rebuilds the scene-action list
 * from them. The add, replace and remove methods then edit that list, and commitActions turns it
 * back into beans and publishes them. loadEditScene collects the edited scene from a use case,
 * inserts or replaces its last action, then clears that scene.
 */
package com.calverex.smart.light.scene.plug.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.light.android.scene.bean.ThingLightSceneActionBean
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.result.data
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.ClearEditSceneUseCase
import unnamed.LoadEditSceneUseCase
import unnamed.SceneActionConverter

@HiltViewModel
class LightSceneActionModel @Inject constructor(
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val clearEditSceneUseCase: ClearEditSceneUseCase,
) : ViewModel() {
    /**
     * Changes only through commitActions.
     */
    private val actionBeans = MutableStateFlow(emptyList<ThingLightSceneActionBean>())
    private val actionBeansFlow: StateFlow<List<ThingLightSceneActionBean>> = actionBeans.asStateFlow()

    private val sceneActions = MutableStateFlow(emptyList<SceneAction>())
    private val sceneActionsFlow: StateFlow<List<SceneAction>> = sceneActions.asStateFlow()

    private var job: Job? = null

    /**
     * The beans last given to replaceActions. commitActions keeps only those without the
     * isOtherTask key and adds the edited actions after them.
     */
    private val pendingActions = mutableListOf<ThingLightSceneActionBean>()

    public fun getActionBeans() = actionBeansFlow

    public fun getSceneActions() = sceneActionsFlow

    /**
     * Cancels any earlier collection so that only one load applies results. index is read only
     * when insert is false.
     */
    fun loadEditScene(insert: Boolean, index: Int? = null) {
        job?.cancel()
        job = viewModelScope.launch {
            loadEditSceneUseCase.execute(Unit).collect { result ->
                val sceneActions = result.data?.actions ?: emptyList()
                // A missing or empty scene ends this emission before the clear call, so that scene
                // is left as it is.
                if (sceneActions.isEmpty()) return@collect
                if (insert) {
                    sceneActions.lastOrNull()?.let {
                        addSceneAction(it)
                    }
                } else {
                    sceneActions.lastOrNull()?.let {
                        replaceSceneActionAt(it, index)
                    }
                }
                clearEditSceneUseCase.execute(Unit)
            }
        }
    }

    fun setSceneActions(sceneActions: List<SceneAction>) {
        this.sceneActions.value = sceneActions
    }

    /**
     * An action is being added on a page that puts it into the scene being edited rather than handing it back (the
     * device chooser opened without a launcher): the edited scene's last action is taken in when it comes.
     */
    fun updateActionState(adding: Boolean) {
        if (adding) loadEditScene(true) else job?.cancel()
    }

    //插入或替换场景
    fun addSceneAction(sceneAction: SceneAction) {
        val newList = sceneActions.value.toMutableList()
        newList.add(sceneAction)
        this.sceneActions.value = newList
    }

    /**
     * Example: with three actions, index 1 replaces the second. Index 3 or null changes nothing,
     * but an unchanged copy is still set.
     */
    fun replaceSceneActionAt(sceneAction: SceneAction?, replaceIndex: Int?) {
        sceneAction ?: return
        val newList = sceneActions.value.toMutableList()
        if (replaceIndex != null && replaceIndex in 0 until newList.size) {
            newList[replaceIndex] = sceneAction
        }
        this.sceneActions.value = newList
    }

    /**
     * index must be in 0 until size; otherwise removeAt throws IndexOutOfBoundsException.
     */
    fun removeSceneAction(index: Int) {
        val newList = sceneActions.value.toMutableList()
        newList.removeAt(index)
        this.sceneActions.value = newList
    }

    //插入或替换灯
    fun replaceActions(actions: List<ThingLightSceneActionBean>) {
        pendingActions.clear()
        pendingActions.addAll(actions)
        // Edits made to the scene-action list since the last replaceActions are discarded here.
        sceneActions.value = SceneActionConverter.toSceneActions(SceneActionConverter.convert(pendingActions))
    }

    fun commitActions() {
        // The lights stay; the actions beside them are replaced by the edited ones.
        pendingActions.removeAll { it.extraProperty?.containsKey("isOtherTask") == true }
        pendingActions.addAll(SceneActionConverter.toLightActions(sceneActions.value))
        // A copy is published so that later changes to pendingActions do not reach the emitted
        // list.
        actionBeans.value = pendingActions.toMutableList()
    }

    override fun onCleared() {
        super.onCleared()
        // Also stops a load that is still collecting.
        job?.cancel()
    }

}
