package com.zenlanex.smart.gzlminiapp.ide.impl

import com.zenlanex.smart.gzlminiapp.core.api.js_engine.JSHelper
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/**
 * The Java side of the bridge the developer IDE's scripts call on a mini app it debugs; each kind
 * of IDE connection says how the app is relaunched after a hot reload.
 */
abstract class GZLIDEJSBridgeJavaApiImpl(val miniApp: MiniApp?, jsHelper: JSHelper<Any, Any>) {
    /** True once a hot relaunch has begun. */
    var isRestarting = false

    abstract fun ideHotReLaunch()
}
