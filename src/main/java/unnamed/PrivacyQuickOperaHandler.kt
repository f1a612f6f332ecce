/*
 * Flips the camera's privacy data point. operate reads the data point's cached current value and
 * publishes the opposite. Only on success does it write the new value into the item and, when
 * privacy was turned on, stop the bound preview. refreshItemValue reads the same cache by the id
 * given to setDevId, so setDevId must come first. bindCameraManager must also come first, or the
 * preview is never stopped.
 */
package unnamed

import android.content.Context
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.ipccamerasdk.dp.DpHelper
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean
import com.calverex.smart.homearmed.camera.proxy.bean.HomeCameraManager
import com.calverex.smart.sdk.api.IResultCallback

/**
 * The privacy mode item (data point basic_private, taken before the plain data point items): switches the
 * camera's privacy mode; once it is on, the camera's picture stops, as an asleep camera shows none.
 */
class PrivacyQuickOperaHandler(private val context: Context) : BaseCameraQuickOpera() {
    private var cameraManager: HomeCameraManager? = null
    private var devId: String = ""

    override fun isSupport(operaItem: CameraQuickOperaItem): Boolean =
        operaItem.routeType == 0 && operaItem.dpCode == PRIVACY_DP

    override fun operate(operaItem: CameraQuickOperaItem, cameraBean: HomeCameraBean?, callback: OperationDelegateCallBack?) {
        cameraBean ?: return
        // Anything but a cached true counts as off, including no value yet, so the tap publishes
        // true; a cached true publishes false.
        val on = DpStaticHelper.getCurrentValue(cameraBean.devId, PRIVACY_DP, Boolean::class.javaPrimitiveType) != true
        DpHelper(cameraBean.devId).publishDps(PRIVACY_DP, on, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                IconToastUtils.showToast(context, error)
            }

            override fun onSuccess() {
                operaItem.dpValue = on
                // With no HomeCameraManager bound, nothing stops. Turning privacy off never
                // restarts the preview here.
                if (on) cameraManager?.stopPreview(null)
            }
        })
    }

    override fun refreshItemValue(operaItem: CameraQuickOperaItem) {
        DpStaticHelper.getCurrentValue(devId, PRIVACY_DP, Boolean::class.javaPrimitiveType)?.let { operaItem.dpValue = it }
    }

    override fun bindCameraManager(any: Any) {
        if (any is HomeCameraManager) cameraManager = any
    }

    override fun setDevId(devId: String) {
        this.devId = devId
    }

    private companion object {
        const val PRIVACY_DP = "basic_private"
    }
}
