/*
 * Contract for one card type in a RecyclerView: a view type id, an optional UI model built from
 * CardData, holder creation, and full or payload-based binding. onCreateViewHolder returns a plain
 * ViewHolder rather than VH, so callers cast it before binding.
 */
package com.calverex.smart.space.api.controller

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.space.api.bean.CardData
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/**
 * IItemViewController
 */
interface IItemViewController<VH : RecyclerView.ViewHolder, VM : ISpaceLayoutUIModel<*>> {

    fun getViewType(): Int

    fun createUiModel(cardData: CardData): VM?

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun bindViewHolderWithPayloads(
        viewHolder: VH,
        position: Int,
        uiData: VM,
        payloads: List<Any>
    )

    fun bindViewHolder(viewHolder: VH, uiData: VM)

}
