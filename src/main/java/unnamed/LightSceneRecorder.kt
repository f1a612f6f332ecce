package unnamed

import com.calverex.smart.android.base.utils.PreferencesUtil

/** Keeps the id of the light scene saved last (the phone's preferences). */
object LightSceneRecorder {
    @JvmStatic
    fun recordSceneId(sceneId: Long) {
        PreferencesUtil.set("light_scene_last_saved_id", sceneId)
    }
}
