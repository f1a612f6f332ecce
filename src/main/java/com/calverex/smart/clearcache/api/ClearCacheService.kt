/*
 * Service contract for reporting cache size as a string and clearing it.
 */
package com.calverex.smart.clearcache.api

import android.content.Context

import unnamed.BaseService

abstract class ClearCacheService : BaseService() {

    abstract fun getCacheSize(context: Context?): String

    abstract fun clearCache(context: Context?)
}
