package unnamed

import com.calverex.smart.scene.edit.plug.api.condition.AbsPlugSceneConditionService
import com.calverex.smart.scene.edit.plug.api.condition.protocol.IConditionListContainer

object SceneConditionManager {
    private val conditionServiceLazy = lazy {
        ServiceLocator.findService(AbsPlugSceneConditionService::class.java.name) as AbsPlugSceneConditionService?
    }
    /**
     * Resolved once: null when the service is missing or when getConditionApi().getConditionListContainer() equals
     * ContainerHolder(false).value. Later calls return the cached result, including a cached
     * null.
     */
    private val conditionContainerLazy: Lazy<IConditionListContainer?> = lazy {
        if (conditionService != null &&
            conditionService!!.getConditionApi().getConditionListContainer() != ContainerHolder(false).value
        ) {
            conditionService!!.getConditionApi().getConditionListContainer() as IConditionListContainer?
        } else {
            null
        }
    }

    private val conditionService: AbsPlugSceneConditionService?
        get() = conditionServiceLazy.value

    fun getConditionListContainer(): IConditionListContainer? {
        return conditionContainerLazy.value
    }
}
