package com.calverex.smart.scene.edit.plug.api.action.protocol

import com.calverex.smart.scene.model.action.ActionItem

/** A plug-in's say over the "add action" entries a scene may take: the list it makes of the editor's entries. */
interface IActionListContainer {
    fun parseCustomAction(actions: MutableList<ActionItem>): List<ActionItem>?
}
