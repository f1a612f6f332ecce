/*
 * Shows a fixed empty-state row. Its adapter always reports one item, inflated from the empty
 * layout and never bound to data, and a reload asks the container to refresh this provider.
 */
package com.calverex.smart.dpcore.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpcore.R
import unnamed.BaseDPCProvider

class DefaultEmptyProvider : BaseDPCProvider() {

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return EmptyAdapter()
    }

    override fun reloadProvider() {
        // When no container is set, the reload does nothing.
        mIContainer?.refreshProvider(this)
    }

    class EmptyAdapter : RecyclerView.Adapter<EmptyAdapter.EmptyViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyViewHolder {
            // Passing attachToRoot as false lets the RecyclerView add the view itself while the
            // parent still supplies layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dpc_item_empty, parent, false)
            return EmptyViewHolder(view)
        }

        override fun onBindViewHolder(holder: EmptyViewHolder, position: Int) {
        }

        override fun getItemCount(): Int {
            return 1
        }

        class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
