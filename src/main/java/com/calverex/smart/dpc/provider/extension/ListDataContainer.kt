package com.calverex.smart.dpc.provider.extension

/**
 * A DataContainer that takes a whole list at once (SimpleListProvider).
 */
interface ListDataContainer<T> : DataContainer<T> {

    /** Replaces every item with the given ones. */
    fun setList(list: List<T>)
}
