package com.zenlanex.smart.gzlminiapp.ide.impl

import com.alibaba.fastjson.JSONObject
import com.zenlanex.smart.gzlminiapp.ide.bean.GZLIDEBasicParamsBean
import com.zenlanex.smart.gzlminiapp.ide.callback.IGZLRPCCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The JSON-RPC 2.0 messages the container sends back to the developer IDE, through the IDE's socket
 * ([sender], set by the connection; no IDE connects here, so a reply goes nowhere).
 */
object JsonRPC2 {
    @Volatile
    @JvmStatic
    var sender: ((String) -> Unit)? = null

    private val nextId = AtomicInteger()

    /** The requests sent and not answered yet, by id: the connection's reader answers them. */
    @JvmStatic
    val pending = ConcurrentHashMap<String, IGZLRPCCallback<GZLIDEBasicParamsBean>>()

    /**
     * Asks the IDE for the basic params of the mini app it debugs (its kits, jssdk version, widget
     * flag; method "getBasicParams" is ours). With no IDE connected it fails at once.
     */
    @JvmStatic
    fun requestBasicParams(callback: IGZLRPCCallback<GZLIDEBasicParamsBean>) {
        val send = sender
        if (send == null) {
            callback.onFail("no IDE connected")
            return
        }
        val id = nextId.incrementAndGet().toString()
        pending[id] = callback
        val message = JSONObject()
        message["jsonrpc"] = "2.0"
        message["id"] = id
        message["method"] = "getBasicParams"
        send(message.toJSONString())
    }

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
