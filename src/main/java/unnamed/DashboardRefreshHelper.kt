package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.dashboard.api.AbsWeatherDataService

/**
 * Asks the weather data service for the current home's dashboard again, so its observers show the
 * values in the units now set.
 */
object DashboardRefreshHelper {
    fun refresh() {
        serviceOf(AbsWeatherDataService::class)?.loadWeather(null)
    }
}
