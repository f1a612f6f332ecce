package unnamed

import com.calverex.smart.scene.construct.detail.DiffSceneAction
import com.calverex.smart.scene.model.action.SceneAction

/** The action rows back to the scene's actions, in the rows' order. */
object DiffSceneActionMapper {
    @JvmStatic
    fun convert(rows: List<DiffSceneAction>): List<SceneAction> = rows.map { it.actionData }
}
