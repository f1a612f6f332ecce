/*
 * Keeps a provider's visibility in a HomeDpcContainer in step with whether its RecyclerView
 * adapter holds any items. Every adapter notification, whatever range it names, is routed to
 * onChanged, which reads the current item count and then shows or hides the provider.
 */
package com.calverex.smart.homepage

import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseDPCProvider

class ProviderObserver(
    private val adapter: RecyclerView.Adapter<*>,
    private val provider: BaseDPCProvider,
    private val container: HomeDpcContainer,
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        val itemCount = adapter.itemCount
        print("${adapter.javaClass.name}(${adapter.hashCode()}) changed, itemCount: $itemCount")
        // Ranges are ignored and only the total after the change counts: removing the last item
        // (count 0) hides the provider, and inserting one into an empty list (count 1) shows it.
        if (itemCount > 0) {
            container.showProvider(provider)
        } else {
            container.hideProvider(provider)
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        onChanged()
    }
}
