/*
 * Shows a fixed load-more footer row. Its adapter always reports one item, inflated from the
 * load-more layout with nothing bound. A reload asks the container to refresh this provider, and
 * binding data does nothing.
 */
package com.calverex.smart.dpcore.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpcore.R
import unnamed.BaseDPCProvider

class DefaultLoadMoreProvider : BaseDPCProvider() {

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return LoadMoreAdapter()
    }

    override fun reloadProvider() {
        // When no container is set, the reload does nothing.
        mIContainer?.refreshProvider(this)
    }

    class LoadMoreAdapter : RecyclerView.Adapter<LoadMoreAdapter.LoadMoreViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadMoreViewHolder {
            // The view is inflated without attaching to the parent, because the RecyclerView adds
            // item views itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_dpc_load_more_layout, parent, false)
            return LoadMoreViewHolder(view)
        }

        override fun onBindViewHolder(holder: LoadMoreViewHolder, position: Int) {
        }

        override fun getItemCount(): Int {
            return 1
        }

        class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
