package com.calverex.smart.common_card_api.mini

import unnamed.BaseService

/** Keeps the listeners told when mini-program widget cards refresh (no caller registers one yet). */
abstract class AbsMiniWidgetRefreshService : BaseService()
