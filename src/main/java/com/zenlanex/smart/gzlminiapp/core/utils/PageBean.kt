package com.zenlanex.smart.gzlminiapp.core.utils

import android.os.Bundle

/**
 * One page of a container page (a tab page holds one per tab): its page id, and for a page fragment
 * its path, query and the arguments that restore it.
 */
class PageBean @JvmOverloads constructor(
    val pageId: String,
    val pagePath: String? = null,
    val pageParams: String? = null,
    val bundle: Bundle? = null
)
