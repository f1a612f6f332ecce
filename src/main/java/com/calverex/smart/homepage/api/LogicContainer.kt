package com.calverex.smart.homepage.api

/** The holder of the home's logic blocks: which blocks run each time the home starts. */
interface LogicContainer {
    fun addAutoStart(type: String)

    fun removeFromAutoStart(type: String)
}
