/*
 * Shows a fixed error-state row. Its adapter always reports one item, inflated from the error
 * layout, and binding does nothing. A reload only asks the container to refresh this provider.
 */
package com.calverex.smart.dpcore.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpcore.R
import unnamed.BaseDPCProvider

class DefaultErrorProvider : BaseDPCProvider() {

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return ErrorAdapter()
    }

    override fun reloadProvider() {
        // When no container is set, the reload does nothing.
        mIContainer?.refreshProvider(this)
    }

    class ErrorAdapter : RecyclerView.Adapter<ErrorAdapter.ErrorViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ErrorViewHolder {
            // Passing attachToRoot as false leaves adding the view to the RecyclerView, while the
            // parent still supplies layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dpc_item_error, parent, false)
            return ErrorViewHolder(view)
        }

        override fun onBindViewHolder(holder: ErrorViewHolder, position: Int) {
        }

        override fun getItemCount(): Int {
            return 1
        }

        class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
