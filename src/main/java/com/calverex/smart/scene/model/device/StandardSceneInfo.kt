package com.calverex.smart.scene.model.device

/** One standard scene action of a wireless switch scene, as the scene event report names it: its three values in order. */
data class StandardSceneInfo(val first: String?, val second: String?, val third: String?)
