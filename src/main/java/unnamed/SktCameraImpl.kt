package unnamed

import android.os.Handler
import android.os.Looper
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.skt.api.ISktCamera
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * One device's SKT camera (SktCameraPluginImpl.createCameraSkt): each executed task goes, as a
 * PostMessage, through the device's queue (PostManSender) to its event's post man, which drives the
 * camera's P2P player; its steps go to a DeviceTaskObserver (the caller's TaskCallback and EventBus).
 */
class SktCameraImpl(val devId: String) : ISktCamera {
    private val sender = PostManSender(devId)
    private var cameraP2P: IThingSmartCameraP2P<*>? = null

    /** The device's P2P player, made by the camera SDK on first use. */
    @Synchronized
    fun getCameraP2P(): IThingSmartCameraP2P<*> {
        val p2p = cameraP2P ?: ThingIPCSdk.getCameraInstance().createCameraP2P<IThingSmartCameraP2P<*>>(devId)
        cameraP2P = p2p
        return p2p
    }

    /** toLooper: the post man runs on the main looper, else on the engine's own thread. */
    override fun execute(event: TaskEvent, params: Map<String, Any>?, toLooper: Boolean, callback: TaskCallback?) {
        val taskParams = params ?: emptyMap()
        val observer = DeviceTaskObserver(callback, devId, event, taskParams)
        sender.send(PostMessage(this, event, taskParams, observer, if (toLooper) MAIN else WORKER))
    }

    /** No task kind is made from camera params. */
    override fun createTask(cameraParams: CameraParams?): Any? = null

    override fun releaseTask(task: Any?) {
    }

    override fun subscribe(listener: CameraListener) {
        EventBus.instance.subscribe(listener)
    }

    override fun unsubscribe(listener: CameraListener) {
        EventBus.instance.unsubscribe(listener)
    }

    override fun addListener(listener: AbsP2pCameraListener) {
        getCameraP2P().registerP2PCameraListener(listener)
    }

    override fun removeListener(listener: AbsP2pCameraListener) {
        getCameraP2P().removeOnP2PCameraListener(listener)
    }

    companion object {
        private val MAIN = Executor { Handler(Looper.getMainLooper()).post(it) }
        private val WORKER: Executor = Executors.newSingleThreadExecutor()
    }
}
