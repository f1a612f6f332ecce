package com.calverex.smart.scene.model.device

/** The wireless switch part of a scene event report: whether the scene has non-standard actions, and its standard ones. */
data class WirelessSwitchBean(val nonStandard: Boolean, val standardSceneInfos: List<StandardSceneInfo>)
