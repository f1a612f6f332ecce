package com.calverex.smart.home.adv.api.bean

/** One indoor reading of a health space card: the field (e.g. "temp"), its name, value and unit. */
data class SpaceCardSubBean(
    var fieldName: String? = null,
    var name: String? = null,
    var unit: String? = null,
    var value: String? = null
)

/** One page of a space card's pager: its index and the reading it shows. */
data class SpaceCardSubDataBean(val index: Int, val page: SpaceCardSubBean)
