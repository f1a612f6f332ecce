/*
 * Skeleton placeholder provider: it binds no data, supplies a skeleton adapter built from the
 * context, and on reload only asks the container to refresh it.
 */
package com.calverex.smart.intelligence_bridge.dpc

import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseDPCProvider
import unnamed.IntelligenceSkeletonAdapter

class IntelligenceSkeleton : BaseDPCProvider() {

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
        // 不需要绑定数据
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return IntelligenceSkeletonAdapter(mContext)
    }

    override fun reloadProvider() {
        mIContainer?.refreshProvider(this)
    }
}
