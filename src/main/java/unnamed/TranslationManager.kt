/*
 * Keeps translation tasks keyed by contextId and routes calls to them. createTask builds a
 * TranslateTask whose error and status callbacks fan out to every registered listener, prepares it
 * and stores it. startSpeak, stopSpeak and releaseTask look the task up and report error 10013
 * when it is missing. A task stays in the map until its release callback removes it.
 */
package unnamed

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.efficiency.translation.api.bean.RealTimeStatusUpdateBean
import com.calverex.smart.efficiency.translation.api.bean.TranslateErrorBean
import com.calverex.smart.efficiency.translation.api.bean.TranslateTaskParams
import com.calverex.smart.efficiency.translation.api.listener.ITranslateListener
import com.calverex.smart.efficiency.translation.task.TranslateTask
import com.calverex.smart.sdk.api.IResultCallback
import java.util.concurrent.ConcurrentHashMap

object TranslationManager {

    private val taskMap: ConcurrentHashMap<String, TranslateTask> by lazy {
        ConcurrentHashMap(5)
    }

    private val listeners: MutableSet<ITranslateListener> by lazy {
        mutableSetOf()
    }

    /**
     * Logs once per listener, after that listener is called, so with no listeners nothing is
     * logged.
     */
    private fun notifyStatusUpdate(realTimeTransferStatus: RealTimeStatusUpdateBean) {
        listeners.forEach {
            it.onRealTimeStatusUpdate(realTimeTransferStatus)
            L.i("efficiency_translation_TranslationManager_asr_mes", "notifyRealTimeTransferStatusUpdate:${realTimeTransferStatus}")
        }
    }

    private fun notifyError(errorBean: TranslateErrorBean) {
        listeners.forEach {
            it.onTranslateError(errorBean)
            L.i("efficiency_translation_TranslationManager", "notifyTranslateError:${errorBean}")
        }
    }

    /**
     * Null and already-registered listeners are ignored, so each listener is notified once per
     * event.
     */
    fun addListener(listener: ITranslateListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun releaseTask(contextId: String, listener: IResultCallback?) {
        val task = taskMap[contextId]
        if (task == null) {
            listener?.onError("10013", "Task does not exist")
            return
        }
        // The map entry is removed only inside the release callback, keyed by the value the task
        // passes back, and success is reported after that.
        task.release(listener) {
            taskMap.remove(it)
            listener?.onSuccess()
        }
    }

    fun createTask(params: TranslateTaskParams, listener: IResultCallback?) {
        // A duplicate contextId is rejected with 10012, and the existing task is kept.
        if (taskMap[params.contextId] != null) {
            listener?.onError("10012", "Task already exists")
            return
        }
        val task = TranslateTask(
            params,
            { notifyError(it) },
            {
                // Stamps each status update with the task's contextId so listeners can tell tasks
                // apart.
                it.contextId = params.contextId
                notifyStatusUpdate(it)
            }
        )
        task.prepare(listener)
        // The task is stored and success is reported straight after prepare returns, without
        // waiting for any result from prepare.
        taskMap[params.contextId] = task
        listener?.onSuccess()
    }

    fun startSpeak(contextId: String, channel: Int, listener: IResultCallback?) {
        L.i("efficiency_translation_TranslationManager", "startSpeak contextId:${contextId} channel:${channel}")
        val task = taskMap[contextId]
        if (task == null) {
            listener?.onError("10013", "Task does not exist")
            return
        }
        task.startSpeak(channel, listener)
    }

    fun stopSpeak(contextId: String, listener: IResultCallback?) {
        L.i("efficiency_translation_TranslationManager", "stopSpeak")
        val task = taskMap[contextId]
        if (task == null) {
            listener?.onError("10013", "Task does not exist")
            return
        }
        task.stopSpeak(listener)
    }
}
