package com.calverex.smart.space.api.bean

import java.io.Serializable

/** How an ability is shown: its view's code, text, icon and background colour, and its values' looks. */
data class ViewData(
    val viewCode: String? = null,
    var text: String? = null,
    val icon: String? = null,
    val bgColor: String? = null,
    val subList: List<SubList>? = null
) : Serializable {
    /** A copy with its own value list. */
    fun deepCopy(): ViewData = copy(subList = subList?.toList())
}
