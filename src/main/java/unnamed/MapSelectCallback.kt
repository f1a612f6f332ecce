package unnamed

import com.calverex.smart.scene.construct.extension.EffectivePeriodActivity

/** Hands the place chosen on a map provider's page back to the effective period page. */
class MapSelectCallback(private val activity: EffectivePeriodActivity) {
    fun onSelected(lon: Double, lat: Double, cityName: String?) {
        activity.applyLocation(lon.toString(), lat.toString(), cityName)
    }
}
