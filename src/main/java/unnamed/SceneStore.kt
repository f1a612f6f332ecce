package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.map.AbsAmapService
import com.calverex.smart.map.AbsGoogleMapService
import com.calverex.smart.map.AbsHWmapService

/** What the scene editor knows of maps and the phone's location. */
object SceneStore {
    /** True when a map service (Google, Amap or Huawei maps) is registered in the app. */
    @JvmStatic
    fun hasMapService(): Boolean =
        serviceOf<AbsGoogleMapService>() != null || serviceOf<AbsAmapService>() != null || serviceOf<AbsHWmapService>() != null

    /** True when the phone's location service is on. */
    @JvmStatic
    fun isLocationReady(): Boolean = LocationManager.state.isEnabled()

    /** Hands the phone's last known position to the callback as (longitude, latitude); nothing when it has none. */
    @JvmStatic
    fun requestLocation(callback: (String, String) -> Unit) = LocationManager.fetchLocation(callback)
}
