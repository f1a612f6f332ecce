package unnamed

import com.calverex.smart.messagepush.utils.WeatherUtils

/** Once the speech push starts, the phone's location that its devices' weather rests on is asked for (when allowed). */
object WeatherConfigRequester {
    @JvmStatic
    fun requestConfig() {
        WeatherUtils().requestLocationIfPermitted()
    }
}
