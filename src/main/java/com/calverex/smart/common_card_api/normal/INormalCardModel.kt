package com.calverex.smart.common_card_api.normal

/** A normal card's data source (it loads when made). */
interface INormalCardModel
