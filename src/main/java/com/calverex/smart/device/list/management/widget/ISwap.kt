package com.calverex.smart.device.list.management.widget

/** Told when a dragged card moves from one position to another. */
fun interface ISwap {
    fun onSwap(fromIndex: Int, toIndex: Int)
}
