/*
 * Gives a provider a single adapter, built once from provideData, and lets subclasses react when
 * the host binds data. bindData accepts only that same adapter and then passes its data container
 * to updateDataContainer. show and hide add the provided item to an empty container or clear a
 * non-empty one, so repeating either call changes nothing.
 */
package com.calverex.smart.dpc.provider.extension

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import unnamed.ItemAdapter

abstract class SimpleProvider<T> : LifecycleProvider(), UpdateDelegate<T>, ViewProvider {

    /**
     * Built on the first call to getAdapter, bindData, show or hide; the default provideAdapter
     * needs mContext to be non-null by then.
     */
    private val simpleAdapter: ItemAdapter<T> by lazy {
        provideAdapter(provideData())
    }

    final override fun bindData(adapter: RecyclerView.Adapter<*>) {
        // An adapter other than the one this provider built aborts binding instead of updating the
        // wrong data.
        if (simpleAdapter != adapter) {
            throw IllegalStateException("adapter changed for unknown reason")
        }
        updateDataContainer(simpleAdapter.dataContainer)
    }

    open fun provideData(): T? {
        return null
    }

    open fun provideAdapter(data: T?): ItemAdapter<T> {
        // A null from provideData yields an adapter with an empty container.
        return ItemAdapter(mContext!!, this, this).also { adapter ->
            data?.let { adapter.dataContainer.add(it) }
        }
    }

    open fun updateDataContainer(container: DataContainer<T>) {

    }

    override fun getAdapter(): ItemAdapter<T> {
        return simpleAdapter
    }

    override fun provideItemView(parentLayout: ViewGroup): View {
        // attachToRoot is false, so the parent supplies only layout params and the caller adds the
        // view.
        return LayoutInflater.from(mContext!!).inflate(layoutId, parentLayout, false)
    }

    abstract val layoutId: Int

    override fun reloadProvider() {
        mIContainer?.refreshProvider(this)
    }

    override fun bindView(position: Int, view: View, data: T) {

    }

    override fun viewInflated(view: View) {

    }

    fun getDrawable(res: Int): Drawable? {
        return ContextCompat.getDrawable(mContext!!, res)
    }

    fun show() {
        // Adds only when empty, so two show calls leave one item; a null from provideData keeps it
        // empty.
        if (simpleAdapter.dataContainer.size > 0) {
            return
        }
        provideData()?.also { data ->
            simpleAdapter.dataContainer.add(data)
        }
    }

    fun hide() {
        if (simpleAdapter.dataContainer.size == 0) {
            return
        }
        simpleAdapter.dataContainer.clear()
    }

}
