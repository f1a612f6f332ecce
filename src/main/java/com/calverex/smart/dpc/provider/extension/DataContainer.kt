package com.calverex.smart.dpc.provider.extension

/**
 * The items an ItemAdapter shows; changing them tells the adapter.
 */
interface DataContainer<T> {

    val size: Int

    /** The item at position, or null when there is none. */
    fun get(position: Int): T?

    fun add(item: T)

    fun clear()
}
