/*
 * Shows a fixed refresh-header row. Its adapter always reports exactly one item, inflated from the
 * refresh-header layout and never bound to data. A reload only asks the container to refresh this
 * provider, and binding does nothing.
 */
package com.calverex.smart.dpcore.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpcore.R
import unnamed.BaseDPCProvider

class DefaultRefreshHeaderProvider: BaseDPCProvider() {

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return RefreshHeaderAdapter()
    }

    override fun reloadProvider() {
        // When no container is set, the reload does nothing.
        mIContainer?.refreshProvider(this)
    }

    class RefreshHeaderAdapter : RecyclerView.Adapter<RefreshHeaderAdapter.RefreshHeaderViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RefreshHeaderViewHolder {
            // The view is inflated without attaching to the parent, because the RecyclerView adds
            // item views itself and only needs the parent for layout params.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_dpc_refresh_header_layout, parent, false)
            return RefreshHeaderViewHolder(view)
        }

        override fun onBindViewHolder(holder: RefreshHeaderViewHolder, position: Int) {
        }

        override fun getItemCount(): Int {
            return 1
        }

        class RefreshHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
