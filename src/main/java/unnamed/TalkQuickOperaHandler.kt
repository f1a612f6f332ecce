/*
 * Toggles a camera's audio talk over the P2P object of the bound HomeCameraManager, whose
 * isTalking flag picks start or stop. The owner binds the manager, handler and device id through
 * the setters; until a manager with a P2P object is bound, operate does nothing. The success
 * callbacks copy the new state onto both the manager and the item, and refreshItemValue copies the
 * manager's flag back onto the item.
 */
package unnamed

import android.content.Context
import android.os.Message
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean
import com.calverex.smart.homearmed.camera.proxy.bean.HomeCameraManager

/**
 * The speaker item: starts talking through the camera, and stops, telling the card's handler as message 2023, as the
 * camera list does; a talk that fails to start is told as a toast.
 */
class TalkQuickOperaHandler(private val context: Context) : BaseCameraQuickOpera() {
    private var cameraManager: HomeCameraManager? = null
    private var handler: SafeHandler? = null
    private var devId: String = ""

    /**
     * Only items with route type 3 and item id "speaker" are handled here.
     */
    override fun isSupport(operaItem: CameraQuickOperaItem): Boolean =
        operaItem.routeType == 3 && operaItem.itemId == "speaker"

    override fun operate(operaItem: CameraQuickOperaItem, cameraBean: HomeCameraBean?, callback: OperationDelegateCallBack?) {
        val manager = cameraManager ?: return
        val p2p = manager.cameraP2P ?: return
        // The manager's flag, not the item's, decides which call is made.
        if (!manager.isTalking) {
            p2p.startAudioTalk(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    // The flags change only once the camera confirms the start.
                    manager.isTalking = true
                    operaItem.isTalking = true
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    // The error code is added in parentheses after the message, e.g. code -3 gives
                    // "...(-3)".
                    IconToastUtils.showToast(context, context.getString(com.calverex.smart.security.camera.R.string.r) + "($errCode)")
                }
            })
        } else {
            p2p.stopAudioTalk(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    manager.isTalking = false
                    operaItem.isTalking = false
                    val msg = Message.obtain()
                    msg.what = 2023
                    // The device id goes under "intent_devid" so the handler can tell which camera
                    // stopped; with no handler set, nothing is sent.
                    msg.data.putString("intent_devid", devId)
                    handler?.sendMessage(msg)
                }

                // A failed stop leaves both flags as they were, so the next tap asks to stop
                // again.
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {}
            })
        }
    }

    override fun refreshItemValue(operaItem: CameraQuickOperaItem) {
        // With no manager bound, the item shows as not talking.
        operaItem.isTalking = cameraManager?.isTalking == true
    }

    override fun bindCameraManager(any: Any) {
        // Any other object is ignored and the earlier manager stays bound.
        if (any is HomeCameraManager) cameraManager = any
    }

    override fun setHandler(handler: SafeHandler?) {
        this.handler = handler
    }

    override fun setDevId(devId: String) {
        this.devId = devId
    }
}
