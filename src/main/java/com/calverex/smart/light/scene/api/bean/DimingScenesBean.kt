package com.calverex.smart.light.scene.api.bean

/** A room's dimming scenes by panel: the panels it offers, its colour scene, its white scenes and its step scenes. */
class DimingScenesBean(
    var dimmingTypes: List<DimmingType>,
    var dimingColorScene: LightSceneDetailBean?,
    var dimingWhiteScene: List<LightSceneDetailBean>?,
    var dimingStepScene: List<LightSceneDetailBean>?,
)
