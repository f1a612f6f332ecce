package com.calverex.smart.scene.repository.api

import com.calverex.smart.scene.model.action.SceneAction

/**
 * The scene part's extra lookups (SceneListUseCase, its one caller; only that member). Nothing implements
 * it: no line tells its rule.
 */
interface ExtRepository {
    /** True when the action reaches the entity (a device's id) other than by naming it as its own entity. */
    fun j(action: SceneAction, entityId: String): Boolean
}
