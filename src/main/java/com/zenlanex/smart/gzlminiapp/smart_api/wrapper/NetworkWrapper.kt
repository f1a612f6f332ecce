package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

/** One of the mini-app host API's parts (MiniAppSmartApi); members come as their callers come in. */
interface NetworkWrapper {
    /** The container's versions (JSON) for the host's requests: no request here reads them, so nothing keeps them. */
    fun setBaseParams(json: String) {
    }
}
