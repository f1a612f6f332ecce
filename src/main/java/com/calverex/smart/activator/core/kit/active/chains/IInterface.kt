package com.calverex.smart.activator.core.kit.active.chains

import unnamed.ChainRequest

/** One link of the activation chain: it handles the request handed to it. */
interface IInterface {
    fun handleRequest(request: ChainRequest)
}
