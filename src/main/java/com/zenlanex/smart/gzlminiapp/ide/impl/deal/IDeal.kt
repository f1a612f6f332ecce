package com.zenlanex.smart.gzlminiapp.ide.impl.deal

import com.zenlanex.smart.gzlminiapp.core.api.ide.SocketRequest
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import unnamed.MiniAppEnvironment

/** A handler of one kind of request the developer IDE sends over its socket to a running mini app. */
interface IDeal {
    fun deal(miniApp: MiniApp?, socketRequest: SocketRequest, environment: MiniAppEnvironment?)
}
