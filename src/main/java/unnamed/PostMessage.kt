package unnamed

import com.calverex.smart.camera.skt.api.ITaskObserver
import java.util.concurrent.Executor

/**
 * One task of an SKT camera (SktCameraImpl.execute) as the engine posts it to its post man
 * (IPostMan.sendEvent): the camera, the event with its params, the executor the post man runs on and
 * the observer told of the task's steps.
 */
class PostMessage(
    private val camera: SktCameraImpl,
    private val event: TaskEvent,
    private val params: Map<String, Any>,
    private val observer: ITaskObserver,
    private val executor: Executor
) {
    private val resultNotifier = ResultNotifier(camera.devId, observer)

    fun getCamera(): SktCameraImpl = camera

    fun getEvent(): TaskEvent = event

    fun getParams(): Map<String, Any> = params

    fun getResultNotifier(): ResultNotifier = resultNotifier

    fun executor(): Executor = executor

    fun observer(): ITaskObserver = observer
}
