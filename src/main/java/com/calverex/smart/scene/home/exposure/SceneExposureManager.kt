package com.calverex.smart.scene.home.exposure

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene

/** Records the scene cards the user taps. No file names an exposure API, so the record is written to the log. */
class SceneExposureManager private constructor() {

    fun reportClick(scene: NormalScene) {
        L.i(TAG, "click scene ${scene.id}")
    }

    companion object {
        private const val TAG = "SceneExposureManager"
        private val instance = SceneExposureManager()

        @JvmStatic
        fun getInstance(): SceneExposureManager = instance
    }
}
