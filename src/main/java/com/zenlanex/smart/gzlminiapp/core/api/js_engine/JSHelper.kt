package com.zenlanex.smart.gzlminiapp.core.api.js_engine

/** A mini app JavaScript engine's helper: makes the engine's objects and arrays (of runtime R) from Java values. */
interface JSHelper<R, V> {
    fun createJSObject(runtime: R, map: Map<String, Any?>): V?

    fun createJSArray(runtime: R, array: Array<out Any?>): V?
}
