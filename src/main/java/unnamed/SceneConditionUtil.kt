/*
 * Helpers that pick the first scene condition whose entityType is 10 and pass it, or its entityId,
 * to calls on the object that sceneService.i() returns. Each helper asks sceneService.i() afresh
 * on every call. reset makes one call with no condition.
 */
package unnamed

import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.api.service.IExtService
import com.calverex.smart.scene.model.condition.SceneCondition

object SceneConditionUtil {
    fun triggerCondition(conditions: List<SceneCondition>?, sceneService: ISceneService) {
        // find returns the first match or null, so a null list, or one with no match, leads to no
        // call.
        val conditionTemp = conditions?.find { it.entityType == 10 }
        conditionTemp?.let { sceneService.i().b(it.entityId) }
    }

    fun reset(
        sceneService: ISceneService,
    ) {
        sceneService.i().m()
    }

    fun setConditionEnabled(
        conditions: List<SceneCondition>?,
        sceneService: ISceneService,
        enable: Boolean
    ) {
        val condition = conditions?.find { it.entityType == 10 }
        condition?.let {
            if (enable) {
                sceneService.i().a(it)
            } else {
                // A null entityId is sent as an empty string here, while triggerCondition passes
                // it unchanged.
                sceneService.i().b(it.entityId ?: "")
            }

        }
    }

}
