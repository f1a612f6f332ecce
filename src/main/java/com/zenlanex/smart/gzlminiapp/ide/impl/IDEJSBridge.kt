package com.zenlanex.smart.gzlminiapp.ide.impl

import com.alibaba.fastjson.JSONObject

/** The script bridge of an IDE debug environment, which keeps the pages' React Native event listeners. */
interface IDEJSBridge {
    /** Drops the listener that the request's callbackId names. */
    fun removeRNListener(params: JSONObject)
}
