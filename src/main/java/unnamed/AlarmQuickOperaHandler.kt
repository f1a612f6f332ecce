/*
 * Quick operation for the item whose itemId is "alarm": operate opens the given camera's message
 * centre.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean

/** The alarm item: opens the camera's message centre, where its alarms are listed. */
class AlarmQuickOperaHandler(private val context: Context) : BaseCameraQuickOpera() {

    override fun isSupport(operaItem: CameraQuickOperaItem): Boolean = operaItem.itemId == "alarm"

    override fun operate(operaItem: CameraQuickOperaItem, cameraBean: HomeCameraBean?, callback: OperationDelegateCallBack?) {
        // No camera means no device id, so nothing opens. The callback is not called on either
        // path.
        cameraBean ?: return
        // A Context that is not an Activity reaches the router as null.
        UrlRouterUtils.gotoCameraMessageCenter(context as? Activity, cameraBean.devId, null)
    }

    override fun setDevId(devId: String) {}
}
