package com.zenlanex.smart.gzlminiapp.open.api

import unnamed.BaseService

/** The mini app container's event bus: an event (its name and JSON data) for the mini apps that are open. */
abstract class AbsMiniAppEventBusService : BaseService() {
    abstract fun sendEvent(event: String, data: String)
}
