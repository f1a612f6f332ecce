/*
 * Handles the camera quick operation whose route type is 3 and item id is "photo" by taking a
 * snapshot through the bound camera manager. bindCameraManager, setHandler and setDevId must run
 * before operate. Without a handler, operate returns at once; without a manager, no snapshot is
 * taken. Each outcome is posted to the handler as message 2017 carrying the device id: 0 and the
 * returned data on success, 1 on failure.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean
import com.calverex.smart.homearmed.camera.proxy.bean.HomeCameraManager

class CameraQuickOperaHandler(
    private val mContext: Context
): BaseCameraQuickOpera() {

    private var cameraManager: HomeCameraManager? = null

    private var handler: SafeHandler? = null

    /**
     * Stays empty until setDevId runs. Each message carries the value current when the snapshot
     * finishes, not when it started.
     */
    private var devId: String = ""

    override fun isSupport(operaItem: CameraQuickOperaItem): Boolean {
        return operaItem.getRouteType() == 3
                && TextUtils.equals(operaItem.getItemId(), "photo")
    }

    override fun operate(
        operaItem: CameraQuickOperaItem,
        cameraBean: HomeCameraBean?,
        callback: OperationDelegateCallBack?
    ) {
        handler ?: return
        cameraManager?.snapshot(
            mContext,
            object :OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    val msg = MessageFactory.getMessage(
                        2017,
                        0,
                        data
                    )
                    msg.data.putString("intent_devid", devId)
                    handler?.sendMessage(msg)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    val msg = MessageFactory.getMessage(
                        2017,
                        1
                    )
                    msg.data.putString("intent_devid", devId)
                    handler?.sendMessage(msg)
                }
            }
        )
    }

    /**
     * An argument of any other type is ignored and the previous manager is kept.
     */
    override fun bindCameraManager(any: Any) {
       if(any is HomeCameraManager) {
           cameraManager = any
       }
    }

    /**
     * The handler is kept here as well as in the base class, because the snapshot callbacks post
     * to this copy.
     */
    override fun setHandler(handler: SafeHandler?) {
        super.setHandler(handler)
        this.handler = handler
    }

    override fun setDevId(devId: String) {
        this.devId = devId
    }
}
