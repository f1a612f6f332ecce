package unnamed

import android.app.Activity
import android.location.Location

/**
 * The map and location providers a host program can plug into the scene editor. This app plugs in
 * none, so the pages fall back to the app's own map module and the phone's location.
 */
class SceneProviders private constructor() {
    interface MapProvider {
        fun openMap(activity: Activity, callback: MapSelectCallback)
    }

    interface LocationProvider {
        fun getLocation(): Location
    }

    fun getMapProvider(): MapProvider? = null

    fun getLocationProvider(): LocationProvider? = null

    companion object {
        private val instance = SceneProviders()

        @JvmStatic
        fun get(): SceneProviders = instance
    }
}
