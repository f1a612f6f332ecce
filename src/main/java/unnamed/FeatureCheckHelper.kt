package unnamed

import android.app.Activity
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.sdk.bean.DeviceBean

/** Opens a device's panel through the panel caller service (nothing when none is registered). */
object FeatureCheckHelper {
    @JvmStatic
    fun openDevicePanel(activity: Activity, deviceBean: DeviceBean) {
        val service = ServiceLocator.findService(AbsPanelCallerService::class.java.name) as AbsPanelCallerService?
        service?.goPanel(activity, deviceBean)
    }

    /** The id of the home the app shows now. */
    @JvmStatic
    fun getCurrentHomeId(): Long = HomeContextUtils.getCurrentHomeId()
}
