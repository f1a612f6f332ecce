package com.zenlanex.smart.gzlminiapp.core.api.js_engine

/** A mini app JavaScript engine's helper: makes the engine's objects and arrays (of runtime R) from Java values. */
interface JSHelper<R, V> {
    fun createJSObject(runtime: R, map: Map<String, Any?>): V?

    fun createJSArray(runtime: R, array: Array<out Any?>): V?

    /** Keeps an engine value alive past the call that handed it over. */
    fun retain(value: V): V

    fun isFunction(value: V): Boolean

    /** Calls an engine function in the runtime with the given arguments. */
    fun callFunction(runtime: R, function: V, vararg args: Any?)
}
