package com.zenlanex.smart.gzlminiapp.core.api.difflayer

import android.view.View
import com.zenlanex.smart.gzlminiapp.core.api.IWebViewPage

/** A page that native views are drawn on (its diff layer): its page id, its web page and the view holding it. */
interface IDiffLayerContainer {
    fun getPageIdValue(): String?

    fun getWebViewPage(): IWebViewPage?

    fun getWebViewContainer(): View?
}
