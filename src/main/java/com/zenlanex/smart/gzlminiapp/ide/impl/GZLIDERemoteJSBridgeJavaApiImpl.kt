/*
 * Relaunches the current mini app with routeName set to "ideRemote2", and marks the bridge as
 * restarting first.
 */
package com.zenlanex.smart.gzlminiapp.ide.impl

import androidx.annotation.Keep
import com.zenlanex.smart.gzlminiapp.core.api.js_engine.JSHelper
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import unnamed.MiniAppUtils

@Keep
class GZLIDERemoteJSBridgeJavaApiImpl(miniApp: MiniApp?, jsHelper: JSHelper<Any, Any>) : GZLIDEJSBridgeJavaApiImpl(miniApp, jsHelper) {
    override fun ideHotReLaunch() {
        miniApp?.let {
            // Without a live, unfinished activity nothing happens, and isRestarting stays
            // unchanged.
            if (it.currentActivity == null || it.currentActivity?.isFinishing == true) {
                return
            }
            isRestarting = true
            it.bundleData.putString("routeName", "ideRemote2")
            it.relaunch()
        }
    }
}
