/*
 * Hands out a fresh TimerSettingRepository over the given timer service on each call, through its
 * single INSTANCE.
 */
package com.calverex.smart.timer.sdk.repository

import com.calverex.smart.timer.sdk.data.AbsTimerService
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository
import unnamed.TimerSettingRepository

/** Makes the timer editor's repositories. */
enum class TimerRepositoryManager {
    INSTANCE;

    fun getNewTimerSettingRepository(service: AbsTimerService): ITimerSettingRepository = TimerSettingRepository(service)
}
