package com.calverex.smart.dpc.provider.extension

/**
 * The container of a list provider's adapter (SimpleListProvider).
 */
interface ListDataContainer<T> : DataContainer<T>
