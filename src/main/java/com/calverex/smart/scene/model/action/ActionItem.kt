package com.calverex.smart.scene.model.action

/**
 * An entry of the scene editor's "add action" menu: its icon, its title, the action type it adds, and whether the
 * scene is tap-to-run; an extension entry (a page of another module, by its url) also has its [extendItem].
 */
data class ActionItem(
    val icon: Int,
    val title: Int,
    val actionType: String,
    val isManual: Boolean,
) {
    var extendItem: ActionExtendItem? = null

    /** Whether the entry is shown disabled (ActionItemDiffCallback rebinds a row when it changes); no menu disables one here. */
    var disable: Boolean = false

    /** The entry's hint under its title, a string resource id as text; no menu entry of this app has one. */
    var actionHintTip: String? = null
}

/** An extension entry of the "add action" menu: the action executor it adds and the page that adds it. */
data class ActionExtendItem(val actionExecutor: String, val jumpUrl: String?) {
    /** A client-common entry's title, description and icon, as the page that adds it gives them. */
    var title: String? = null
    var description: String? = null
    var iconUrl: String? = null
}
