package com.zenlanex.smart.gzlminiapp.open.api

import unnamed.BaseService

/** The mini app container's caches, for the app's "clear cache": their folders, and clearing them. */
abstract class AbsMiniAppClearCacheService : BaseService() {
    abstract fun getCacheDirs(): List<String>?

    abstract fun clearCache()
}
