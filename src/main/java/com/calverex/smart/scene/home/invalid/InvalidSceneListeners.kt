package com.calverex.smart.scene.home.invalid

import com.calverex.smart.scene.model.NormalScene

/** A tap on an invalid tap-to-run scene's row (the invalid scenes dialog). */
fun interface OnInvalidManualClickListener {
    fun onSceneClick(normalScene: NormalScene)
}

/** A tap on an invalid automation's row, by scene id (the invalid scenes dialog). */
fun interface OnInvalidAutomationClickListener {
    fun onSceneClick(sceneId: String)
}
