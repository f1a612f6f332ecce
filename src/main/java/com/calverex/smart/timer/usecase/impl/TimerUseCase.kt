/*
 * Forwards the timer list's load, delete and switch requests to the repository and turns each
 * answer into an ICallback call. Every failure goes to error with a non-null message. A timer is
 * addressed by its group id alone, wrapped in a one-element list. With a null callback, outcomes
 * are dropped.
 */
package com.calverex.smart.timer.usecase.impl

import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import com.calverex.smart.timer.sdk.repository.api.ITimerRepository
import com.calverex.smart.timer.usecase.api.ITimerUseCase

/**
 * The timer list on a repository: loads the timers, deletes one, switches one on or off, and tells
 * the callback the outcome (the changed timers' group ids, or the error).
 */
class TimerUseCase(
    private val repository: ITimerRepository<AlarmTimerBean>,
    private val callback: ITimerUseCase.ICallback?
) : ITimerUseCase {

    override fun refreshList(id: String?) {
        repository.getListData(id, object : IThingSmartResultCallback<List<AlarmTimerBean>> {
            override fun onSuccess(result: List<AlarmTimerBean>?) {
                // A null list from the repository reaches the page as an empty list.
                callback?.newList(result.orEmpty())
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                callback?.error(errorCode, errorMessage.orEmpty())
            }
        })
    }

    override fun deleteSingleTimer(devId: String?, groupId: String?) {
        // A null groupId gives an empty list, which is still sent to the repository.
        val ids = listOfNotNull(groupId)
        // The callback gets its own copy of the ids, so changing it leaves the list sent to the
        // repository untouched.
        repository.deleteTimers(devId, ids, answer { callback?.deleteSuccess(ids.toMutableList()) })
    }

    override fun updateSingleTimerStatus(devId: String?, groupId: String?, status: TimerUpdateEnum?) {
        val ids = listOfNotNull(groupId)
        repository.updateTimerStatus(devId, ids, status, answer { callback?.updateStatusSuccess(ids.toMutableList()) })
    }

    /**
     * Shared by delete and status updates; the Boolean result is ignored, so any success answer
     * runs done.
     */
    private fun answer(done: () -> Unit) = object : IThingSmartResultCallback<Boolean> {
        override fun onSuccess(result: Boolean?) = done()

        override fun onError(errorCode: String?, errorMessage: String?) {
            callback?.error(errorCode, errorMessage.orEmpty())
        }
    }
}
