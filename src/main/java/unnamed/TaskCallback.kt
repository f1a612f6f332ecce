package unnamed

/** Told when a task of ISktCamera.execute begins and ends (code 0 is success), as DeviceTaskObserver tells it. */
interface TaskCallback {
    fun onTaskBegin()

    fun onTaskEnd(code: Int, data: Any?)
}
