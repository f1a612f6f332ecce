package com.calverex.smart.common_card_api.mini

/** Listens for mini-program widget cards to refresh. */
interface IMiniWidgetRefreshListener
