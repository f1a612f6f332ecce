package com.zenlanex.smart.gzlminiapp.core.utils

import android.os.Bundle

/**
 * One container page of a cached mini app's page stack (MiniAppPageCache): its pages, and the extra
 * arguments it was opened with. Only a tab page keeps them (GZLActivity keeps none), so an entry with
 * them is a tab page, reopened from them.
 */
class CachePageBean(val pageBeans: List<PageBean?>?, val tabBundle: Bundle?) {
    val isTab: Boolean
        get() = tabBundle != null
}
