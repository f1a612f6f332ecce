/*
 * Declares the hooks a group can implement to decorate its items in a RecyclerView. It reacts to
 * list changes, prepares views before binding, adjusts them after binding and reports span sizes.
 * Item describes each entry passed to these hooks.
 */
package com.calverex.smart.personal.archer

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.archer.api.group.IArcherGroup

interface IArcherGroupDecorator {

    /**
     * One list entry: a cell with its optional owning group, plus its key, version and span flag.
     */
    interface Item {
        val group: IArcherGroup?
        val cell: IArcherCell
        val version: Int
        val key: String
        /**
         * When true, DefauleMenuListGroup.getSpanSize gives the entry one span instead of the
         * whole row.
         */
        val isSingleSpan: Boolean
    }

    /**
     * 在列表数据变化时执行
     */
    fun onCurrentListChanged(
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        previousList: MutableList<Item>,
        currentList: MutableList<Item>
    )

    /**
     * 该接口在 [RecyclerView.Adapter] 执行 onBindViewHolder 之前执行，负责初始化或清理不正确的 UI 效果。
     */
    fun onPreBindViewHolder(items: List<Item>, holder: RecyclerView.ViewHolder, position: Int)

    /**
     * 在 onBindViewHolder 之后执行，可以实现对 UI 的调整，典型的应用如 margin 调节。
     */
    fun onPostBindViewHolder(items: List<Item>, holder: RecyclerView.ViewHolder, position: Int)

    /**
     * 获取当前 item cell 所占的容量
     */
    fun getSpanSize(items: List<Item>, localPosition: Int, globalPosition: Int, spanCount: Int): Int
}
