package com.zenlanex.smart.gzlminiapp.core.utils

import android.os.Bundle
import android.view.View
import com.zenlanex.smart.gzlminiapp.core.api.IWebViewPage

/**
 * One page of a container page (a tab page holds one per tab): its page id, and for a page fragment
 * its path, query and the arguments that restore it.
 */
class PageBean @JvmOverloads constructor(
    val pageId: String,
    val pagePath: String? = null,
    val pageParams: String? = null,
    val bundle: Bundle? = null
) {
    /** The page's web page and the view holding it, when a cache keeps them alive (GZLActivity's beans keep none). */
    var webViewPage: IWebViewPage? = null
    var webViewParent: View? = null
}
