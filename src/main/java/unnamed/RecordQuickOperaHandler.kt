/*
 * Toggles a local MP4 recording of the camera's P2P stream from a quick-operation item.
 * bindCameraManager, setHandler and setDevId supply the state that operate needs; with no manager
 * or no P2P bound, a tap does nothing. The manager's isRecording flag decides whether a tap starts
 * or stops, and operaItem.isVideoRecording mirrors it. Any stop, whether it succeeds or fails,
 * clears both flags and posts message 2020 tagged with devId.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean
import com.calverex.smart.homearmed.camera.proxy.bean.HomeCameraManager
import java.io.File

/**
 * The recording item: starts recording the camera's picture into the app's videos folder, and stops it, telling the
 * card's handler the recording's file as message 2020 (empty when the recording failed), as the camera list does.
 */
class RecordQuickOperaHandler(private val context: Context) : BaseCameraQuickOpera() {
    private var cameraManager: HomeCameraManager? = null
    private var handler: SafeHandler? = null
    private var devId: String = ""

    override fun isSupport(operaItem: CameraQuickOperaItem): Boolean =
        operaItem.routeType == 3 && operaItem.itemId == "recording"

    override fun operate(operaItem: CameraQuickOperaItem, cameraBean: HomeCameraBean?, callback: OperationDelegateCallBack?) {
        val manager = cameraManager ?: return
        val p2p = manager.cameraP2P ?: return
        // The manager's flag, not the item's, picks start or stop, and it only turns true once the
        // camera confirms the start.
        if (!manager.isRecording) {
            // Falls back to internal files when external storage is unavailable, since
            // getExternalFilesDir then returns null; mkdirs creates the folder on first use.
            val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "videos").apply { mkdirs() }
            p2p.startRecordLocalMp4(dir.absolutePath, context, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    manager.isRecording = true
                    operaItem.isVideoRecording = true
                }

                // A failed start leaves both flags false, so the next tap tries to start again.
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {}
            })
        } else {
            p2p.stopRecordLocalMp4(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) = stopped(operaItem, data)

                // A failed stop still clears the flags, so they cannot stay stuck at true, and the
                // message carries no file.
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) = stopped(operaItem, null)
            })
        }
    }

    private fun stopped(operaItem: CameraQuickOperaItem, file: String?) {
        cameraManager?.isRecording = false
        operaItem.isVideoRecording = false
        // Message.getData creates the bundle when it is absent, so putString needs no null check.
        val msg = MessageFactory.getMessage(2020, 0, file ?: "")
        msg.data.putString("intent_devid", devId)
        handler?.sendMessage(msg)
    }

    override fun refreshItemValue(operaItem: CameraQuickOperaItem) {
        // Reads the flag back from the manager, so the item shows a recording started or stopped
        // through another path; it is false while no manager is bound.
        operaItem.isVideoRecording = cameraManager?.isRecording == true
    }

    override fun bindCameraManager(any: Any) {
        // Any other type is ignored, which keeps the previously bound manager, or none.
        if (any is HomeCameraManager) cameraManager = any
    }

    override fun setHandler(handler: SafeHandler?) {
        this.handler = handler
    }

    override fun setDevId(devId: String) {
        this.devId = devId
    }
}
