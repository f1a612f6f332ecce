package com.zenlanex.smart.gzlminiapp.ide.callback

/** The answer to a JSON-RPC request the container sends the developer IDE. */
interface IGZLRPCCallback<T> {
    fun onSuccess(result: T?)

    fun onFail(msg: String)
}
