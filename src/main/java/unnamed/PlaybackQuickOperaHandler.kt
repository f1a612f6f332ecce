package unnamed

import android.app.Activity
import android.content.Context
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean

/** The playback item: opens the camera's SD card playback from its today, as the home's camera list does. */
class PlaybackQuickOperaHandler(private val context: Context) : BaseCameraQuickOpera() {

    override fun isSupport(operaItem: CameraQuickOperaItem): Boolean = operaItem.itemId == "playback"

    override fun operate(operaItem: CameraQuickOperaItem, cameraBean: HomeCameraBean?, callback: OperationDelegateCallBack?) {
        cameraBean ?: return
        UrlRouterUtils.gotoCameraPlaybackActivity(context as? Activity, cameraBean.devId, 0, true, AppConfig.getPlaybackConfig())
    }

    override fun setDevId(devId: String) {}
}
