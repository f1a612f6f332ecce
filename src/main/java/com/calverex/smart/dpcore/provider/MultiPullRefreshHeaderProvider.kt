/*
 * Supplies a one-item adapter whose only row is the multi-pull refresh header layout.
 * reloadProvider asks the attached container to refresh this provider, and bindData and
 * onBindViewHolder do nothing, so the header shows the layout exactly as inflated.
 */
package com.calverex.smart.dpcore.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpcore.R
import unnamed.BaseDPCProvider

class MultiPullRefreshHeaderProvider : BaseDPCProvider() {

    override fun reloadProvider() {
        mIContainer?.refreshProvider(this)
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return PullRefreshAdapter()
    }

    class PullRefreshAdapter : RecyclerView.Adapter<PullRefreshAdapter.PullRefreshViewHolder>() {

        override fun getItemCount(): Int {
            return 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PullRefreshViewHolder {
            // Inflates with the parent's context and does not attach, since RecyclerView adds the
            // view itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.uispecs_base_multi_pull_header, parent, false)
            return PullRefreshViewHolder(view)
        }

        override fun onBindViewHolder(holder: PullRefreshViewHolder, position: Int) {
        }

        class PullRefreshViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
