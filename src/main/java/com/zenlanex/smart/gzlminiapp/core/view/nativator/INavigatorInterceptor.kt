package com.zenlanex.smart.gzlminiapp.core.view.nativator

import unnamed.InterceptorChain

/** One step of a page navigation: it ends the navigation, or hands it on with chain.proceed. */
interface INavigatorInterceptor {
    fun intercept(chain: InterceptorChain)
}
