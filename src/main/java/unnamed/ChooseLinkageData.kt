package unnamed

import com.calverex.smart.scene.model.constant.SceneType

/**
 * A scene of the linkage choice: its id, name, type, icon (address and colour, hex without '#'), whether it is ticked,
 * whether it can be chosen (it still works) and, for an automation, whether the action switches it on.
 */
data class ChooseLinkageData(
    val id: String,
    val name: String?,
    val sceneType: SceneType,
    val iconUrl: String?,
    val iconColor: String,
    val checked: Boolean,
    val enabled: Boolean,
    val running: Boolean,
)
