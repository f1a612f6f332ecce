/*
 * Routes URL targets to dashboard services. A dashboard action with a temperature update reloads
 * weather, refreshes intelligence state and refreshes the dashboard. The weather-details and
 * choose-city targets start card loading and card setup. Each service is looked up with serviceOf
 * and skipped when that gives null.
 */
package com.calverex.smart.dashboard

import android.content.Context
import android.os.Bundle
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.dashboard.api.AbsDashboardService
import com.calverex.smart.dashboard.api.AbsWeatherDataService
import com.calverex.smart.intelligence.api.AbsIntelligenceStateService
import com.calverex.smart.thingmodule_annotation.ThingRouter
import unnamed.DashboardRefreshHelper
import unnamed.UrlRouter

@ThingRouter
class DashboardApp : UrlRouter() {
    override fun route(context: Context?, target: String?, bundle: Bundle?, requestCode: Int) {
        // With this target, only the temperature_update value under the "action" key has an
        // effect; a null bundle or any other action does nothing.
        if (ACTION_DASHBOARD == target) {
            when (bundle?.getString(ACTION_KEY)) {
                ACTION_TEMPERATURE_UPDATE -> {
                    // Weather is reloaded and intelligence state refreshed first;
                    // DashboardRefreshHelper.refresh runs afterwards even if either service is
                    // absent.
                    serviceOf(AbsWeatherDataService::class)?.loadWeather(null)
                    serviceOf(AbsIntelligenceStateService::class)?.refreshState(null)
                    DashboardRefreshHelper.refresh()
                }
            }
        } else if (WEATHER_DETAILS == target) {
            // The context is passed through as given and may be null.
            serviceOf(AbsDashboardService::class)?.loadCard(context)
        } else if (CHOOSE_CITY == target) {
            serviceOf(AbsDashboardService::class)?.initCard(context)
        }
    }

    companion object {
        private const val ACTION_DASHBOARD = "DashboardAction"
        private const val ACTION_KEY = "action"
        private const val ACTION_TEMPERATURE_UPDATE = "temperature_update"
        private const val WEATHER_DETAILS = "weather_details"
        private const val CHOOSE_CITY = "choose_city_then_set_location"
    }
}
