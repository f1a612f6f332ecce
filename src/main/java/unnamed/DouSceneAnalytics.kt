package unnamed

import com.calverex.smart.scene.model.NormalScene

/** The statistics parameters of a scene card's tap: the scene and its type. */
object DouSceneAnalytics {
    @JvmStatic
    fun encode(scene: NormalScene): MutableMap<String, Any?> =
        mutableMapOf("sceneId" to scene.id, "sceneType" to ArgumentEncoder.encodeSceneType(scene))
}
