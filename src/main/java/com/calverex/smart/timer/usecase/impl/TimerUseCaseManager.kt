/*
 * Builds a fresh use case around the given repository and callback on each call; the object keeps
 * no state.
 */
package com.calverex.smart.timer.usecase.impl

import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.timer.sdk.repository.api.ITimerRepository
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository
import com.calverex.smart.timer.usecase.api.ITimerSettingUseCase
import com.calverex.smart.timer.usecase.api.ITimerUseCase

/** Makes the timer pages' use cases. */
object TimerUseCaseManager {
    /**
     * Lets Java call these as plain static methods, without INSTANCE.
     */
    @JvmStatic
    fun getNewTimerUseCase(repository: ITimerRepository<AlarmTimerBean>, callback: ITimerUseCase.ICallback?): ITimerUseCase =
        TimerUseCase(repository, callback)

    @JvmStatic
    fun getNewTimerSettingUseCase(repository: ITimerSettingRepository, callback: ITimerSettingUseCase.ICallback?): ITimerSettingUseCase =
        TimerSettingUseCase(repository, callback)
}
