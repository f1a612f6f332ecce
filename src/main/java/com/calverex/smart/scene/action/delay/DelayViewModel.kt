/*
 * Holds the hours, minutes and seconds of a delay scene action for an editor and sends an edited
 * delay action back out. The state is filled either from the edited scene by position or from a
 * given action, both reading the "minutes" and "seconds" executor properties the same way. Saving
 * may update the scene, then posts the action as JSON to the router services.
 */
package com.calverex.smart.scene.action.delay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.LoadEditSceneUseCase
import unnamed.RouterHub
import unnamed.StateFlowFactory
import unnamed.UpdateEditActionUseCase

@HiltViewModel
class DelayViewModel @Inject constructor(
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val updateEditActionUseCase: UpdateEditActionUseCase
) : ViewModel() {

    // Hours, minutes and seconds of the delay.
    private val delayState = StateFlowFactory.create(Triple(0, 1, 0))

    /**
     * Read-only view of delayState, which starts as 0 h 1 min 0 s until a delay is loaded or
     * applied.
     */
    val state: StateFlow<Triple<Int, Int, Int>> = delayState

    fun loadDelayAt(actionIndex: Int?) {
        viewModelScope.launch {
            // Each scene emission is checked again; a null or out-of-range index or a non-delay
            // action leaves the state unchanged.
            loadEditSceneUseCase(Unit).collect { result ->
                val actions = result.getData()?.actions
                if (!actions.isNullOrEmpty() && actionIndex != null && actionIndex > -1 && actionIndex < actions.size) {
                    val action = actions[actionIndex]
                    if (action?.actionExecutor == "delay") {
                        val execProp = action.executorProperty
                        val timeSec = execProp["minutes"]?.toString()?.toIntOrNull() ?: 0
                        val secondRaw = execProp["seconds"]?.toString()?.toIntOrNull() ?: 0
                        // The "minutes" value is split into hours and minutes, so 125 becomes 2 h
                        // 5 min; missing or non-numeric values count as 0.
                        delayState.emit(Triple(timeSec / 60, timeSec % 60, secondRaw))
                    }
                }
            }
        }
    }

    /**
     * Java callers also get an overload without isPublicBizType, which then defaults to false.
     */
    @JvmOverloads
    fun saveDelayAction(delayAction: SceneAction, actionIndex: Int, isPublicBizType: Boolean = false) {
        viewModelScope.launch {
            if (isPublicBizType) {
                updateEditActionUseCase(Pair(listOf(delayAction), actionIndex))
            }
            // Null router services are skipped, and each service gets the same one-element JSON
            // list under both keys.
            RouterHub.rnRouterService()?.postRouterData("key_create_action_router", JSON.toJSONString(listOf(delayAction)))
            RouterHub.sceneRnRouterService()?.postSceneRouterData("key_create_action_router", JSON.toJSONString(listOf(delayAction)))
            RouterHub.rnRouterService()?.postRouterData("key_edit_action_router", JSON.toJSONString(listOf(delayAction)))
            RouterHub.sceneRnRouterService()?.postSceneRouterData("key_edit_action_router", JSON.toJSONString(listOf(delayAction)))
        }
    }

    fun applyDelayData(delayData: SceneAction) {
        if (delayData.actionExecutor != "delay") {
            return
        }
        val execProp = delayData.executorProperty
        val timeSec = execProp["minutes"]?.toString()?.toIntOrNull() ?: 0
        val secondRaw = execProp["seconds"]?.toString()?.toIntOrNull() ?: 0
        // Sets the value directly, so the state changes before this method returns.
        delayState.value = Triple(timeSec / 60, timeSec % 60, secondRaw)
    }
}
