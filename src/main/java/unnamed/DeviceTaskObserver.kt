/*
 * Relays task callbacks from the camera layer to an optional TaskCallback and to every observer on
 * EventBus.instance, logging each call first. Each incoming callback maps to its own EventBus
 * event: onTaskCreated to onDeletePlaybackBegin, onTaskFailed to onDownloadPlaybackProgress,
 * onTaskCompleted to onDownloadPlaybackBegin and onTaskCanceled to onPlaybackBegin. Only
 * onTaskProgress and onTaskResult also reach the callback. onTaskResult keeps state across calls
 * through suppressErrors.
 */
package unnamed

import com.calverex.smart.camera.skt.api.ITaskObserver

class DeviceTaskObserver(private var callback: TaskCallback?, private val deviceId: String, private val event: TaskEvent, private val params: Map<String, Any>) : ITaskObserver {
    // Set once error -4001 was reported; later error results are then no longer forwarded.
    private var suppressErrors = false

    override fun onTaskCreated(devId: String?) {
        CameraLogger.e("SktCamera", "deletePlaybackBegin: devId=$devId")
        EventBus.instance.notifyObservers { it.onDeletePlaybackBegin(devId) }
    }

    override fun onTaskFailed(devId: String?, progress: Int) {
        CameraLogger.e("SktCamera", "downloadPlaybackProgress: devId=$devId, progress=$progress")
        EventBus.instance.notifyObservers { it.onDownloadPlaybackProgress(devId, progress) }
    }

    override fun onTaskCompleted(devId: String?) {
        CameraLogger.e("SktCamera", "downloadPlaybackBegin: devId=$devId")
        EventBus.instance.notifyObservers { it.onDownloadPlaybackBegin(devId) }
    }

    override fun onTaskCanceled(devId: String?) {
        CameraLogger.e("SktCamera", "playbackBegin: devId=$devId")
        EventBus.instance.notifyObservers { it.onPlaybackBegin(devId) }
    }

    override fun onTaskProgress(devId: String?, event: TaskEvent?, params: Map<String, Any>?) {
        CameraLogger.e("SktCamera", "task begin: event=$event, params=$params, devId=$devId, Thread=${Thread.currentThread().name}")
        callback?.onTaskBegin()
        EventBus.instance.notifyObservers { it.onTaskBegin(devId, event, params) }
    }

    /**
     * Code 0 is always forwarded. Other codes are forwarded until a -4001 has been seen. For
     * example, results -4001, -2, 0 forward -4001 and 0 but drop -2.
     */
    override fun onTaskResult(devId: String?, event: TaskEvent?, params: Map<String, Any>?, code: Int, data: Any?) {
        CameraLogger.e("SktCamera", "task end: event=$event, params=$params, devId=$devId, code=$code, data=$data, Thread=${Thread.currentThread().name}")
        if (code == 0) {
            callback?.onTaskEnd(code, data)
            EventBus.instance.notifyObservers { it.onTaskEnd(devId, event, params, code, data) }
        } else {
            if (!suppressErrors) {
                callback?.onTaskEnd(code, data)
                EventBus.instance.notifyObservers { it.onTaskEnd(devId, event, params, code, data) }
            }
            // The flag is set after forwarding, so the first -4001 still goes out.
            if (code == -4001) suppressErrors = true
        }
    }
}
