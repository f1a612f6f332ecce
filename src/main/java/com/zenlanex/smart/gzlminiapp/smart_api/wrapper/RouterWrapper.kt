package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

import android.content.Context
import android.os.Bundle
import unnamed.Router

/** One of the mini-app host API's parts (MiniAppSmartApi); members come as their callers come in. */
interface RouterWrapper {
    /** Opens the page of route [url] with [bundle] as its extras. */
    fun navigate(context: Context, url: String, bundle: Bundle?) {
        Router.open(context, url, bundle)
    }
}
