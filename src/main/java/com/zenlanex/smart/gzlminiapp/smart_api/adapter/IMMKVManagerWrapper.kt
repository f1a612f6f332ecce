package com.zenlanex.smart.gzlminiapp.smart_api.adapter

/** A mini app's named key-value store. */
interface IMMKVManagerWrapper {
    fun getBoolean(key: String): Boolean

    fun putBoolean(key: String, value: Boolean)
}
