package com.zenlanex.smart.gzlminiapp.core.api.pullrefresh

/** A page's pull-down refresh, started and stopped by its script. */
interface IUniScrollManagerSpec {
    fun startPullDownRefresh(miniAppId: String?)

    fun stopPullDownRefresh(miniAppId: String?)
}
