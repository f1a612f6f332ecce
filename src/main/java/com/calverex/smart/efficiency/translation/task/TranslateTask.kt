package com.calverex.smart.efficiency.translation.task

import com.calverex.smart.efficiency.translation.api.bean.RealTimeStatusUpdateBean
import com.calverex.smart.efficiency.translation.api.bean.TranslateErrorBean
import com.calverex.smart.efficiency.translation.api.bean.TranslateTaskParams
import com.calverex.smart.sdk.api.IResultCallback

/**
 * One translation session: created, then prepared, then speaking on a channel or stopped, until it
 * is released. Each change is reported through [onStatus]; a call that its state does not allow
 * fails its callback and is reported through [onError].
 */
class TranslateTask(
    private val params: TranslateTaskParams,
    private val onError: (TranslateErrorBean) -> Unit,
    private val onStatus: (RealTimeStatusUpdateBean) -> Unit
) {
    enum class State { CREATED, PREPARED, SPEAKING, STOPPED, RELEASED }

    @Volatile
    var state: State = State.CREATED
        private set

    @Volatile
    var channel: Int = -1
        private set

    @Synchronized
    fun prepare(listener: IResultCallback?) {
        if (!check(state == State.CREATED, "prepare", listener)) return
        moveTo(State.PREPARED)
    }

    @Synchronized
    fun startSpeak(channel: Int, listener: IResultCallback?) {
        val allowed = state == State.PREPARED || state == State.STOPPED
        if (!check(allowed && channel >= 0, "startSpeak", listener)) return
        this.channel = channel
        moveTo(State.SPEAKING)
        listener?.onSuccess()
    }

    @Synchronized
    fun stopSpeak(listener: IResultCallback?) {
        if (!check(state == State.SPEAKING, "stopSpeak", listener)) return
        moveTo(State.STOPPED)
        listener?.onSuccess()
    }

    /** Ends the task; [onReleased] gets its context id once it is released. */
    @Synchronized
    fun release(listener: IResultCallback?, onReleased: (String) -> Unit) {
        if (!check(state != State.RELEASED, "release", listener)) return
        moveTo(State.RELEASED)
        onReleased(params.contextId)
    }

    private fun moveTo(next: State) {
        state = next
        onStatus(RealTimeStatusUpdateBean(status = next.name.lowercase(), channel = channel))
    }

    private fun check(allowed: Boolean, action: String, listener: IResultCallback?): Boolean {
        if (allowed) return true
        val message = "$action is not allowed while the task is ${state.name.lowercase()}"
        listener?.onError(ERROR_STATE, message)
        onError(TranslateErrorBean(params.contextId, ERROR_STATE, message))
        return false
    }

    companion object {
        const val ERROR_STATE = "10014"
    }
}
