package com.calverex.smart.scene.edit.plug.api.condition

import unnamed.BaseService

/**
 * A plug-in's hook into the scene editor's conditions (SceneConditionManager looks it up; no plug-in of the tree
 * registers one): [getConditionApi] gives its condition API.
 */
abstract class AbsPlugSceneConditionService : BaseService() {
    abstract fun getConditionApi(): IPlugSceneConditionApi
}

/** A plug-in's condition API: [getConditionListContainer] gives its condition list container, or false (ContainerHolder(false)'s value) when it has none. */
interface IPlugSceneConditionApi {
    fun getConditionListContainer(): Any?
}
