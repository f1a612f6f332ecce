package com.calverex.smart

/** Told of each new list an AddEntryDataSource takes: before it, each insertion, then the new size. */
interface OnListInsertChangeCallback {
    fun onListStartUpdate()

    fun onInserted(position: Int, itemCount: Int)

    fun onListChanged(count: Int)
}
