/*
 * Implements the weather data service by forwarding each call to the WeatherManager singleton.
 * Loading, requesting by coordinates, and adding or removing WeatherInfo observers all pass their
 * arguments straight through. onDestroy releases WeatherManager, so observers added here belong to
 * that shared manager.
 */
package com.calverex.smart.dashboard

import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.dashboard.api.AbsWeatherDataService
import com.calverex.smart.dashboard.api.bean.WeatherInfo
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.WeatherManager

@ThingService
class WeatherDataServiceImpl : AbsWeatherDataService() {
    override fun loadWeather(jsonObject: JSONObject?) {
        WeatherManager.loadWeather(jsonObject = jsonObject)
    }

    override fun requestWeather(lat: Double?, lon: Double?, jsonObject: JSONObject?) {
        // Latitude and longitude may be null and are passed on unchanged with the JSON object.
        WeatherManager.requestWeather(lat, lon, jsonObject)
    }

    override fun addWeatherObserver(observer: Observer<WeatherInfo>) {
        WeatherManager.addObserver(observer)
    }

    override fun removeWeatherObserver(observer: Observer<WeatherInfo>) {
        WeatherManager.removeObserver(observer)
    }

    override fun onDestroy() {
        WeatherManager.release()
    }
}
