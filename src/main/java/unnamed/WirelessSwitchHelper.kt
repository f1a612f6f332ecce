package unnamed

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction

/** A wireless switch's scene: its actions carry the switch's standard scene info (three values in the extra property). */
object WirelessSwitchHelper {
    @JvmStatic
    fun getStandardSceneActions(scene: NormalScene): List<SceneAction> =
        scene.actions.orEmpty().filter { it.containStandardSceneInfo() }

    @JvmStatic
    fun hasNonStandardAction(scene: NormalScene): Boolean =
        scene.actions.orEmpty().any { !it.containStandardSceneInfo() }

    @JvmStatic
    fun isWirelessSwitchScene(scene: NormalScene): Boolean = getStandardSceneActions(scene).isNotEmpty()
}
