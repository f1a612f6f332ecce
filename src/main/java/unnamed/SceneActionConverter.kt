package unnamed

import com.calverex.light.android.scene.bean.ThingLightSceneActionBean
import com.calverex.smart.scene.model.action.SceneAction

/**
 * A light scene's actions as the scene editor's actions and back. The actions a light scene keeps beside its lights
 * (delays, other devices: the scene editor's pages add them) carry the extra property "isOtherTask".
 */
object SceneActionConverter {
    private const val OTHER_TASK = "isOtherTask"

    fun convert(actions: List<ThingLightSceneActionBean>): List<SceneAction> = actions.map { bean ->
        SceneAction().apply {
            id = bean.id
            entityId = bean.entityId
            entityName = bean.entityName
            actionExecutor = bean.actionExecutor
            executorProperty = bean.executorProperty
            extraProperty = bean.extraProperty
        }
    }

    /** The actions the scene editor's pages edit: those beside the lights. */
    fun toSceneActions(actions: List<SceneAction>): List<SceneAction> =
        actions.filter { it.extraProperty?.containsKey(OTHER_TASK) == true }

    fun toLightActions(actions: List<SceneAction>): List<ThingLightSceneActionBean> = actions.map { action ->
        ThingLightSceneActionBean().apply {
            id = action.id
            entityId = action.entityId
            entityName = action.entityName
            actionExecutor = action.actionExecutor
            executorProperty = action.executorProperty
            extraProperty = HashMap(action.extraProperty ?: emptyMap()).apply { put(OTHER_TASK, true) }
        }
    }
}
