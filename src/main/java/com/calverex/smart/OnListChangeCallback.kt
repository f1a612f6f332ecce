package com.calverex.smart

/** Told when a list starts updating and when it has changed, with the list's new size. */
interface OnListChangeCallback {
    fun onListStartUpdate()

    fun onListChanged(count: Int)
}
