package com.calverex.smart.common_card_api.normal.bean

/** A normal card's margins, as the page template's configUI gives them. */
data class NormalUIConfigBean(
    var top: Int? = null,
    var bottom: Int? = null,
    var left: Int? = null,
    var right: Int? = null,
)
