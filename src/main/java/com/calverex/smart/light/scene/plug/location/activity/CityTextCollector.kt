/*
 * Collects the map screen's latest located position and writes it into the activity's city text
 * view. A null emission leaves the text untouched. Otherwise the city and country names come first
 * when present, followed by two labelled lines holding the longitude and then the latitude.
 */
package com.calverex.smart.light.scene.plug.location.activity

import com.calverex.smart.light.scene.api.bean.LightSceneCityBean
import com.calverex.smart.light.scene.plug.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * 设置最后一次的城市定位文本
 *
 */
internal class CityTextCollector(private val activity: LightSceneMapActivity) :
    FlowCollector<Triple<Double, Double, LightSceneCityBean?>?> {

    override suspend fun emit(value: Triple<Double, Double, LightSceneCityBean?>?) {
        updateCityText(value)
    }

    private suspend fun updateCityText(value: Triple<Double, Double, LightSceneCityBean?>?) {
        value?.let {
            val (lon, lat, cityBean) = it
            val cityName: String? = cityBean?.cityName
            val countryName: String? = cityBean?.countryName

            with(activity) {
                binding.tvCityInfo.text = StringBuilder().apply {
                    // Example: city "Paris", country "France", lon 2.35 and lat 48.85 give "Paris
                    // France", then label:2.35 and label:48.85 on separate lines. With both names
                    // empty, the text starts with a newline.
                    if (!cityName.isNullOrEmpty()) {
                        append(cityName)
                        append(" ")
                    }

                    if (!countryName.isNullOrEmpty()) {
                        append(countryName)
                    }

                    append("\n")
                        .append(getString(R.string.r))
                        .append(":")
                        .append(lon)
                        .append("\n")
                        .append(getString(R.string.q))
                        .append(":")
                        .append(lat)
                }
            }
        }
    }
}
