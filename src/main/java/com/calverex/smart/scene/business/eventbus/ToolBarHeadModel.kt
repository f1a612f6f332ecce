package com.calverex.smart.scene.business.eventbus

/** Posted when the scene home's tool bar head changes: the relation (home) id and its name. */
class ToolBarHeadModel(val relationPair: Pair<Long, String>)

/** A page that takes [ToolBarHeadModel] events from the SDK's event bus. */
interface ToolBarHeadEvent {
    fun onEvent(event: ToolBarHeadModel)
}

/** Posted when the scene list's device filter was applied. */
class FilterCompleteModel

/** A page that takes [FilterCompleteModel] events from the SDK's event bus. */
interface IFilterCompleteEvent {
    fun onEvent(modelEvent: FilterCompleteModel)
}
