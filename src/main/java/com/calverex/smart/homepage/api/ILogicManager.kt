package com.calverex.smart.homepage.api

import android.os.Bundle

/** Runs the home's events through their handler chains, for the container it is attached to. */
interface ILogicManager {
    fun attachContainer(lc: LogicContainer)

    fun detachContainer()

    fun dispatchInitComplete()

    fun fire(type: String, args: Bundle? = null)

    fun fireEx(type: String, any: Any? = null)

    fun resume()

    fun destroy()
}
