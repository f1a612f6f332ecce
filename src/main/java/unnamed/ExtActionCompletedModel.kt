package unnamed

import com.calverex.smart.scene.model.action.SceneAction

/** An extension's action page has finished: its result code (0: done) and the actions it made. */
class ExtActionCompletedModel(val resultCode: Int, val actions: List<SceneAction>?)
