package com.calverex.smart.light.scene.api.repository

import com.calverex.smart.light.scene.api.bean.LightSceneAreaBean
import com.calverex.smart.light.scene.api.bean.LightSceneCityBean

/** Where a light scene's lights are (its sunrise and sunset): the divisions to choose the place from, the city at a position. */
interface LightSceneLocationRepository {
    /** The divisions below regionCode; null gives the top level. */
    suspend fun getAreas(regionCode: String?): List<LightSceneAreaBean>

    /** The city nearest the position (the map page's view model hands the map's longitude first). */
    suspend fun getCity(longitude: Double, latitude: Double): LightSceneCityBean?
}
