package unnamed

/**
 * A listener of the SKT cameras' task events (ISktCamera.subscribe/unsubscribe), told through EventBus
 * for every camera: devId says which.
 */
interface CameraListener {
    fun onDeletePlaybackBegin(devId: String?)

    fun onDownloadPlaybackProgress(devId: String?, progress: Int)

    fun onDownloadPlaybackBegin(devId: String?)

    fun onPlaybackBegin(devId: String?)

    fun onTaskBegin(devId: String?, event: TaskEvent?, params: Map<String, Any>?)

    fun onTaskEnd(devId: String?, event: TaskEvent?, params: Map<String, Any>?, code: Int, data: Any?)
}
