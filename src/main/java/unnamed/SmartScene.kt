package unnamed

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType

/** A scene as a list card shows it: the scene and its state (normal, a device off line or removed, invalid). */
class SmartScene(val normalScene: NormalScene, val statusType: SceneStatusType)
