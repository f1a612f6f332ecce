package unnamed

import com.calverex.smart.scene.condition.weather.detail.WeatherDetailActivity
import com.calverex.smart.scene.construct.extension.EffectivePeriodActivity

/** Hands the place chosen on a map provider's page back to the page that asked (longitude, latitude, the place's name). */
class MapSelectCallback(private val onLocation: (String, String, String?) -> Unit) {
    constructor(activity: EffectivePeriodActivity) : this(activity::applyLocation)

    constructor(activity: WeatherDetailActivity) : this(activity::requestWeather)

    fun onSelected(lon: Double, lat: Double, cityName: String?) {
        onLocation(lon.toString(), lat.toString(), cityName)
    }
}
