package com.calverex.smart.homepage.block

/** Hands a block's new data to the observers of that block. */
interface DataDispatcher {
    fun dispatch(blockName: String, data: Any)
}
