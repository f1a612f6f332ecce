package com.zenlanex.smart.gzlminiapp.ide.impl

import com.alibaba.fastjson.JSONObject

/**
 * The JSON-RPC 2.0 messages the container sends back to the developer IDE, through the IDE's socket
 * ([sender], set by the connection; no IDE connects here, so a reply goes nowhere).
 */
object JsonRPC2 {
    @Volatile
    @JvmStatic
    var sender: ((String) -> Unit)? = null

    /** Answers request [id] with an empty result. */
    @JvmStatic
    fun reply(id: String?) {
        val message = JSONObject()
        message["jsonrpc"] = "2.0"
        message["id"] = id
        message["result"] = JSONObject()
        sender?.invoke(message.toJSONString())
    }
}
