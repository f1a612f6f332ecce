package com.calverex.smart.dpc.provider.extension

/**
 * The items an ItemAdapter shows; changing them tells the adapter.
 */
interface DataContainer<T> {

    fun size(): Int

    /** The item at position, or null when there is none. */
    fun get(position: Int): T?

    fun add(item: T)

    fun clear()
}

/** The container's item count, as the providers read it. */
val DataContainer<*>.size: Int
    get() = size()
