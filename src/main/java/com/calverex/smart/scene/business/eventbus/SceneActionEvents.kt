package com.calverex.smart.scene.business.eventbus

import com.calverex.smart.scene.model.action.SceneAction
import unnamed.ExtActionCompletedModel

/** Told when the light scenario library hands back the action chosen there. */
interface ILightScenarioLibEvent {
    fun onEvent(model: LightScenarioLibModel)
}

/** Told when an extension's action page (a mini program) has finished. */
interface IExtActionCompletedEvent {
    fun onEvent(model: ExtActionCompletedModel)
}

/** The light scenario library's choice: the action it made. */
class LightScenarioLibModel(val action: SceneAction?)
