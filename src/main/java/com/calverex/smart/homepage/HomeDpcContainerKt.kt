@file:JvmName("HomeDpcContainerKt")

package com.calverex.smart.homepage

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 将 Adapter 转化为 View，而不用不停回收，用于复用
 * @param viewGroup 父容器
 * @param index 条目位置
 * @return 回收利用的 View
 */
fun RecyclerView.Adapter<RecyclerView.ViewHolder>.getViewAt(viewGroup: ViewGroup, index: Int): View {
    // Each call creates a new holder, with no recycling. The holder is tagged on its view so it
    // can be fetched back later.
    val viewType = getItemViewType(index)
    val holder = onCreateViewHolder(viewGroup, viewType)
    holder.itemView.setTag(R.id.tag_view_holder, holder)
    onBindViewHolder(holder, index)
    return holder.itemView
}

/**
 * 将 Adapter 转化为 View，而不用不停回收，用于复用；只使用第一个条目
 * @param viewGroup 父容器
 * @return 回收利用的 View
 */
fun RecyclerView.Adapter<RecyclerView.ViewHolder>.getViews(viewGroup: ViewGroup): View? {
    val count = itemCount
    print("getView: ${javaClass.simpleName}(${hashCode()}) itemCount is $count")
    // Only the first item becomes a view and any further items are ignored. An empty adapter gives
    // null.
    return when {
        count == 0 -> null
        count > 0 -> {
            getViewAt(viewGroup, 0)
        }
        else -> throw UnsupportedOperationException("not support view count greater than 1")
    }
}

private fun print(msg: String) {
}
