package com.calverex.smart.scene.condition.timer

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.model.condition.SceneCondition
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.SceneConditionUseCase
import unnamed.UpdateSceneConditionUseCase
import unnamed.createCurrentTimeInfo

/**
 * The timer condition page's state: the timer being edited (a new one starts at the current time,
 * once) and saving it into the scene being edited, as a new condition or in place of the one at
 * its index.
 */
@HiltViewModel
class TimerViewModel @Inject constructor(
    private val addCondition: SceneConditionUseCase,
    private val updateCondition: UpdateSceneConditionUseCase,
) : ViewModel() {
    private val timer = MutableStateFlow<SceneCondition?>(null)

    fun timerFlow(): StateFlow<SceneCondition?> = timer

    fun currentLoops(): String? = timer.value?.loops()

    fun initData(timerIndex: Int?, bizType: Int?, timerCondition: SceneCondition?) {
        if (timer.value != null) return
        timer.value = timerCondition ?: createCurrentTimeInfo(null).let { info ->
            timerCondition(info.time, info.repeat, info.date, info.timeZone)
        }
    }

    /** Changes the time ("HH:mm") and/or the repeat; a null value keeps the current one. */
    fun updateTimer(time: String? = null, loopsValue: String? = null) {
        val current = timer.value ?: return
        timer.value = timerCondition(
            time ?: current.time().orEmpty(),
            loopsValue ?: current.loops().orEmpty(),
            current.timerValue("date"),
            current.timerValue("timeZoneId") ?: createCurrentTimeInfo(null).timeZone,
        )
    }

    /**
     * Puts the timer into the scene being edited (index null or negative: a new condition; else in
     * place of the condition at index), then closes the page with RESULT_OK.
     */
    fun saveTimer(activity: Activity, title: String, index: Int?, bizType: Int?) {
        val condition = timer.value ?: return
        condition.entityName = title
        viewModelScope.launch {
            if (index == null || index < 0) addCondition(condition) else updateCondition(condition to index)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    private fun timerCondition(time: String, loops: String, date: String?, timeZone: String) =
        SceneCondition().apply {
            entityType = TIMER
            entitySubIds = "timer"
            exprDisplay = time
            expr = arrayListOf<Any>(
                linkedMapOf("loops" to loops, "time" to time, "date" to date, "timeZoneId" to timeZone),
            )
        }

    private companion object {
        /** The entity type of a timer condition (the condition choices' 6). */
        const val TIMER = 6
    }
}
