/*
 * Backs a screen for scheduling a delayed scene execution: it holds the picker's hours and
 * minutes, a list of selectable delay options and the last delay that was used. Calling
 * loadLastDelayData reads the stored delay into lastDelayData, and the init collector turns that
 * into delayOptions, so the options stay empty until it is called. updateDelayData keeps the
 * picker state and the highlighted option in step. addDelayJob sends the add request, publishes
 * the result on operationResults and, on success, stores the delay so the next load can offer it
 * as an option.
 */
package com.calverex.smart.scene.home.manual

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.home.DelayJobChangeType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.successOr

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.TimeZone

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import unnamed.ChannelFlows
import unnamed.CoroutineLauncher
import unnamed.DelayOption
import unnamed.LoadLastExecutionDelayTimeConfigUseCase
import unnamed.OperateDelayExecutionParams
import unnamed.OperateDelayExecutionUseCase
import unnamed.SceneSession
import unnamed.StateFlowFactory
import unnamed.WriteExecutionDelayTimeConfigUseCase
import unnamed.createChannel

@HiltViewModel
class DelayExecutionViewModel @Inject constructor (
    private val loadLastExecutionDelayTimeConfig: LoadLastExecutionDelayTimeConfigUseCase,
    private val writeExecutionDelayTimeConfig: WriteExecutionDelayTimeConfigUseCase,
    private val operateDelayExecutionUseCase: OperateDelayExecutionUseCase
) : ViewModel() {

    /**
     * Starting picker state is flag false, 0 hours and 5 minutes, in the same positional order
     * that updateDelayData passes to copy.
     */
    private val mutableDelayData = StateFlowFactory.create(
        DelayData(false, 0, 5)
    )

    val delayData: StateFlow<DelayData> = mutableDelayData

    /**
     * Stays null until loadLastDelayData emits, and the init collector skips null.
     */
    private val mutableLastDelayData = StateFlowFactory.create<LastDelayData?>(null)

    val lastDelayData: StateFlow<LastDelayData?> = mutableLastDelayData

    private val operationChannel = createChannel<Result<Boolean>>(-1)

    val operationResults : Flow<Result<Boolean>> =
        ChannelFlows.toFlow(operationChannel)

    private val mutableDelayOptions = StateFlowFactory.create<List<DelayOption>>(
        emptyList()
    )

    val delayOptions: StateFlow<List<DelayOption>> = mutableDelayOptions

    init {
        // Rebuilds the delay options whenever the last used delay is known; a non-preset delay is appended
        CoroutineLauncher.launch(viewModelScope) {
            lastDelayData.collect {
                L.i(TAG, "lastDelayData on collect: $it")
                if (it == null) {
                    return@collect
                }
                // A stored delay is appended only when it is non-zero and not a preset. For
                // example, 900 gives 600, 1800, 3600, 7200, 900, while 0 or 1800 gives only the
                // four presets.
                val isApplyDelayDataOption =
                    it.seconds != 0 && !presetSeconds.contains(it.seconds)
                val seconds = if (isApplyDelayDataOption) {
                    presetSeconds.toMutableList().apply {
                        add(it.seconds)
                    }
                } else {
                    presetSeconds
                }.map { s ->
                    DelayOption(s, !presetSeconds.contains(s) && isApplyDelayDataOption, false)
                }
                L.i(TAG, "delayOptions first emit with lastDelayData: $seconds")
                mutableDelayOptions.emit(seconds)
            }
        }
    }

    fun loadLastDelayData() {
        CoroutineLauncher.launch(viewModelScope) {
            // A failed load falls back to 0, which produces the preset-only list.
            val delaySeconds = successOr(loadLastExecutionDelayTimeConfig.execute(Unit), 0)
            L.i(TAG, "loadLastDelayData, delaySeconds: $delaySeconds")
            mutableLastDelayData.emit(LastDelayData(delaySeconds))
        }
    }

    fun addDelayJob(sceneId: String, viewHours: Int, viewMinutes: Int) {
        CoroutineLauncher.launch(viewModelScope) {
            // For example, 1 hour 30 minutes gives 5400 seconds, which is passed as a Long.
            val delaySeconds = viewHours * 3600 + viewMinutes * 60
            val result = operateDelayExecutionUseCase.execute(
                OperateDelayExecutionParams(
                    SceneSession.currentId(),
                    sceneId,
                    DelayJobChangeType.EXECUTION_JOB_ADD,
                    TimeZone.getDefault().id,
                    delaySeconds.toLong()
                )
            )
            // The result is sent before the success check, so collectors of operationResults
            // receive failures as well as successes.
            operationChannel.trySend(result)
            val isOperateSuccess = successOr(result, false)
            if (isOperateSuccess) {
                // Only a successful add replaces the stored delay that a later loadLastDelayData
                // reads.
                writeExecutionDelayTimeConfig.execute(delaySeconds)
            }
        }
    }

    fun updateDelayData(
        shouldUpdateDelayOptions: Boolean,
        viewHours: Int,
        viewMinutes: Int
    ) {
        CoroutineLauncher.launch(viewModelScope) {
            val delaySeconds = viewHours * 3600 + viewMinutes * 60
            // The picker total is matched against the options' seconds. For example, 1 hour gives
            // 3600, which selects index 2, while 45 minutes gives 2700, which is not found and
            // passes -1 to clear the selection.
            val delaySecondsList = delayOptions.value.map { item -> item.seconds }
            if (shouldUpdateDelayOptions) {
                if (delaySecondsList.contains(delaySeconds)) {
                    val index = delaySecondsList.indexOf(delaySeconds)
                    updateDelayOptions(index)
                } else {
                    updateDelayOptions(-1)
                }
            }
            val oriData = delayData.value
            L.i(
                TAG,
                "updateDelayData fromPicker: $shouldUpdateDelayOptions, hours: $viewHours, minutes: $viewMinutes, oriData: $oriData"
            )
            // Copying the current value keeps any DelayData fields beyond the first three.
            mutableDelayData.value =
                oriData.copy(
                    shouldUpdateDelayOptions,
                    viewHours,
                    viewMinutes
                )
        }
    }

    /**
     * Works on a copy of the current list, clears the previously selected option first, then marks
     * the requested index.
     */
    fun updateDelayOptions(selectedIndex: Int) {
        CoroutineLauncher.launch(viewModelScope) {
            val delayOptions = mutableDelayOptions.value.toMutableList()
            val lastSelectedIndex = delayOptions.indexOfFirst { item -> item.isSelected }
            if (lastSelectedIndex >= 0) {
                val lastSelectedItem = delayOptions[lastSelectedIndex]
                val newOption = lastSelectedItem.copy(isSelected = false)
                L.i(TAG, "updateDelayOptions deselecting index: $lastSelectedIndex, newOption: $newOption")
                delayOptions[lastSelectedIndex] = newOption
            }

            // For an index out of range, such as -1, the list is emitted only if something was
            // deselected, so nothing is emitted when no option was selected.
            if (selectedIndex in delayOptions.indices) {
                val selectedItem = delayOptions[selectedIndex]
                val newOption = selectedItem.copy(isSelected = true)
                delayOptions[selectedIndex] = newOption
                L.i(TAG, "updateDelayOptions, emit options: $delayOptions")
                mutableDelayOptions.emit(delayOptions)
            } else {
                if (lastSelectedIndex >= 0) {
                    L.w(TAG, "updateDelayOptions index out of bounds: $selectedIndex, deselecting index: $lastSelectedIndex, emit options: $delayOptions")
                    mutableDelayOptions.emit(delayOptions)
                }
            }
        }
    }

    companion object {

        private const val TAG = "DelayExecutionViewModel"
        /**
         * Preset delays in seconds, 10 and 30 minutes and 1 and 2 hours, which always come first
         * in delayOptions.
         */
        val presetSeconds = listOf(600, 1800, 3600, 7200)
    }
}
