/*
 * Renders CheckItem rows in a RecyclerView list. Each row shows a title, an operation path and two
 * toggle views whose states follow the item's activated flag. A full bind sets every view. A
 * change payload from CheckItemDiffCallback that carries only "toggle" writes the new toggle value
 * into the held item and refreshes just the two toggle views. Taps on the first toggle reach the
 * view model as the item's id and type, using whatever item the holder was last bound to.
 */
package com.calverex.smart.push.keeplive.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.push.keeplive.data.CheckItem
import unnamed.CheckItemViewModel
import unnamed.KeepAliveCheckItemBinding
import unnamed.ViewStateUtils

/**
 * Adapter for displaying `CheckItem` entries.
 *
 * Uses a `ListAdapter` with [CheckItemDiffCallback].
 */
class KeepAliveCheckItemAdapter(
    private val viewModel: CheckItemViewModel
) : ListAdapter<CheckItem, RecyclerView.ViewHolder>(CheckItemDiffCallback()) {
    companion object {
        private val TAG = KeepAliveCheckItemAdapter::class.java.simpleName
    }

    private lateinit var binding: KeepAliveCheckItemBinding

    /**
     * Holds the last bound item and view model, and the click listener set once in init reads them
     * at tap time. A recycled holder therefore reports its current item, and a tap before the
     * first bind does nothing.
     */
    private class CheckItemViewHolder(val binding: KeepAliveCheckItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var item: CheckItem? = null
            private set
        private var viewModel: CheckItemViewModel? = null

        init {
            binding.keepAliveCheckItemToggle.setOnClickListener { handleClick(it) }
        }

        private fun handleClick(view: View) {
            item?.apply {
                dispatchClick(this, view)
            }
        }

        private fun dispatchClick(item: CheckItem, view: View) {
            viewModel?.onCheckItemClicked(item.id, item.type)
        }

        fun bind(item: CheckItem, viewModel: CheckItemViewModel) {
            this.item = item
            this.viewModel = viewModel

            binding.keepAliveCheckItemTitle.text = item.title
            binding.keepAliveCheckItemPath.text = this.item?.operationPath
            ViewStateUtils.run {
                // The two toggle views mirror each other: with activated true the main toggle is
                // on and the second is off. A null item or flag counts as false, which turns the
                // second toggle on.
                setToggleState(binding.keepAliveCheckItemToggle, this@CheckItemViewHolder.item?.activated ?: false)
                setToggleState(binding.keepAliveCheckItemToggleActivated, this@CheckItemViewHolder.item?.activated?.let { !it } ?: true)
                setActivatedState(binding.keepAliveCheckItemToggleActivated, this@CheckItemViewHolder.item?.activated ?: false)
            }
        }
    }

    override fun onCurrentListChanged(
        previousList: MutableList<CheckItem>,
        currentList: MutableList<CheckItem>
    ) {
        L.e(TAG, "onCurrentListChanged.")
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).let {
            KeepAliveCheckItemBinding.inflate(
                it,
                parent,
                false
            ).also { bind -> binding = bind }
        }.run {
            CheckItemViewHolder(this)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as CheckItemViewHolder).bind(getItem(position), viewModel = viewModel)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // An empty list means no partial update, so the base adapter method falls through to the
        // two-argument bind that redraws the whole row.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            (holder as CheckItemViewHolder).let { vh ->
                with(vh.binding) {
                    // Only the first payload is read, cast to the Bundle built by
                    // CheckItemDiffCallback.
                    val diff = payloads[0] as Bundle
                    diff.keySet().forEach {
                        when (it) {
                            "toggle" -> {
                                val isActivated = vh.item?.run {
                                    "field-$it change apply."
                                    // Writes the new toggle into the held item, then takes
                                    // activated for the views; with no bound item they show the
                                    // inactive state.
                                    toggle = diff.getBoolean("toggle")
                                    activated
                                } ?: false
                                ViewStateUtils.run {
                                    setToggleState(keepAliveCheckItemToggle, isActivated)
                                    setToggleState(keepAliveCheckItemToggleActivated, !isActivated)
                                    setActivatedState(keepAliveCheckItemToggleActivated, isActivated)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
