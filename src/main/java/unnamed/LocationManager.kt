package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.core.location.LocationManagerCompat

/**
 * The phone's location: whether location is switched on, and the last known position.
 */
object LocationManager {

    /** Whether the phone's location service is on. */
    val state = State

    object State {
        fun isEnabled(): Boolean = LocationManagerCompat.isLocationEnabled(system())
    }

    private fun system(): android.location.LocationManager =
        ServiceLocator.getAppContext().getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager

    /**
     * Hands the newest last known position (longitude, latitude) of the enabled providers to the
     * callback; nothing is handed when none is known or the permission is missing.
     */
    @SuppressLint("MissingPermission")
    fun fetchLocation(callback: (longitude: String, latitude: String) -> Unit) {
        if (!LocationUtils.isPermissionGranted(ServiceLocator.getAppContext())) return
        val manager = system()
        var best: Location? = null
        for (provider in manager.getProviders(true)) {
            val location = manager.getLastKnownLocation(provider) ?: continue
            if (best == null || location.time > best.time) best = location
        }
        best?.let { callback(it.longitude.toString(), it.latitude.toString()) }
    }
}
