package unnamed

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType

/** The values the scene pages' analytics events carry. */
object ArgumentEncoder {
    /** A scene type as its number ("1" tap-to-run, "2" automation). */
    @JvmStatic
    fun encodeSceneType(type: SceneType): String = type.type.toString()

    /** A scene's type as its number. */
    @JvmStatic
    fun encodeSceneType(scene: NormalScene): String = encodeSceneType(scene.sceneType())

    /** A scene as a run's check takes it ([SceneLoader]): the scene itself. */
    @JvmStatic
    fun encode(scene: NormalScene): NormalScene = scene
}
