package com.calverex.smart.common_card_api.mini

/** A mini-program widget card's data source. */
interface IMiniWidgetCardModel
