package com.calverex.smart.home.adv.api

/** A home page that reloads what it shows (from the cache, or from the cloud). */
interface IRefresher {
    fun refresh(useCache: Boolean)
}
