package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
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

    /** True when the phone already knows where it is (a last known location of any provider). */
    @JvmStatic
    fun isLocationReady(): Boolean = lastLocation() != null

    /** Hands the phone's last known position to the callback as (longitude, latitude); nothing when it has none. */
    @JvmStatic
    fun requestLocation(callback: (String, String) -> Unit) {
        val location = lastLocation() ?: return
        callback(location.longitude.toString(), location.latitude.toString())
    }

    @SuppressLint("MissingPermission")
    private fun lastLocation(): android.location.Location? {
        val manager = ServiceLocator.getAppContext()?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return runCatching {
            manager.getProviders(true).asSequence().mapNotNull { manager.getLastKnownLocation(it) }.firstOrNull()
        }.getOrNull()
    }
}
