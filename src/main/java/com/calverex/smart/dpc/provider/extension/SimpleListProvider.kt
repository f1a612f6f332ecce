/*
 * Narrows SimpleProvider to list data: the adapter is a ListItemAdapter, and container updates
 * reach subclasses typed as ListDataContainer.
 */
package com.calverex.smart.dpc.provider.extension

import unnamed.ItemAdapter
import unnamed.ListItemAdapter

abstract class SimpleListProvider<T> : SimpleProvider<T>() {

    open fun onContainerUpdated(container: ListDataContainer<T>) {

    }

    final override fun updateDataContainer(container: DataContainer<T>) {
        // Throws ClassCastException if the bound container is not a ListDataContainer.
        onContainerUpdated(container as ListDataContainer<T>)
    }

    override fun provideAdapter(data: T?): ItemAdapter<T> {
        return ListItemAdapter(mContext!!, this, this)
    }
}
