package unnamed

import com.calverex.smart.camera.skt.api.ITaskObserver

/**
 * Tells a task's observer that the camera took its event (before the task ends): a day's deletion has
 * begun (DeviceTaskObserver's deletePlaybackBegin).
 */
class ResultNotifier(private val devId: String, private val observer: ITaskObserver) {
    fun notifySuccess(event: TaskEvent) {
        if (event == TaskEvent.DELETE_PLAYBACK_BY_DAY) {
            observer.onTaskCreated(devId)
        }
    }
}
