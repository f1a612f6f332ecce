package com.zenlanex.smart.gzlminiapp.core.api.navigationbar

/** The answer to a navigation bar call: done, or failed. */
interface VoidCallBack {
    fun onSuccess()

    fun onFail()
}
