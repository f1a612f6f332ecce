package com.zenlanex.smart.gzlminiapp.core.prefetch

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.GZLPreFetchBean

/** One road a prefetch request goes by; the answer's data is handed to onData. */
interface IGZLPreFetchRequest {
    fun invoke(bean: GZLPreFetchBean, miniApp: MiniApp, onData: (Any?) -> Unit)
}
