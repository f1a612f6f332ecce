package com.calverex.smart.device.list

/** Hears a store's new list. */
interface OnDataChangedListener<T> {
    fun onDataChanged(list: List<T>)
}
