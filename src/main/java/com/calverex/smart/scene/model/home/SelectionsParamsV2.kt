package com.calverex.smart.scene.model.home

/** A home's scene list as the filter chose it: the home, and the rooms and devices a scene must touch (SceneFilter.filterScenesV2). */
data class SelectionsParamsV2(val relationId: Long, val roomIds: Set<String>, val deviceIds: Set<String>)
