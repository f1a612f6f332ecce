package com.calverex.smart.light.scene.api.bean

/**
 * An administrative division a light scene's location is chosen from: a region with divisions below
 * it (hasChild), or a place with its coordinates.
 */
data class LightSceneAreaBean(
    val adRegionCode: String,
    val administrativeDivisionName: String,
    val hasChild: Boolean,
    val lon: Double = 0.0,
    val lat: Double = 0.0,
)
