/*
 * Shows a fixed loading-state row. Its adapter always reports one item, inflated from the loading
 * layout and left unbound. A reload asks the container to refresh this provider, and binding data
 * does nothing.
 */
package com.calverex.smart.dpcore.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpcore.R
import unnamed.BaseDPCProvider

class DefaultLoadingProvider : BaseDPCProvider() {

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return LoadingAdapter()
    }

    override fun reloadProvider() {
        // When no container is set, the reload does nothing.
        mIContainer?.refreshProvider(this)
    }

    class LoadingAdapter : RecyclerView.Adapter<LoadingAdapter.LoadingViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadingViewHolder {
            // The view is inflated without attaching to the parent, because the RecyclerView adds
            // item views itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.dpc_item_loading, parent, false)
            return LoadingViewHolder(view)
        }

        override fun onBindViewHolder(holder: LoadingViewHolder, position: Int) {
        }

        override fun getItemCount(): Int {
            return 1
        }

        class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
