package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean

/** The current home with its devices, as the SDK's home cache holds it. */
object HomeManager {
    fun getCurrentHome(callback: (HomeBean) -> Unit) {
        val homeId = FeatureCheck.currentValue()
        val home = ThingHomeSdk.getDataInstance().getHomeBean(homeId) ?: return
        home.deviceList = ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId)
        callback(home)
    }
}
