package com.zenlanex.smart.gzlminiapp.core.api.debug

/** A page that shows the mini app's debug panel when its script asks. */
interface IDebugKitSpec {
    fun showDebugPanel()
}
