/*
 * Shows address rows, either history records or search results, in a RecyclerView, followed by an
 * optional toggle row and an optional clear-history row. The history flag and load-more flag are
 * set first; setData then swaps the list, decides from the history flag whether the clear row
 * appears, and refreshes. getItemCount adds the extra rows to the item count, getItemViewType maps
 * the last positions to them, and onCreateViewHolder and onBindViewHolder turn each type into a
 * holder and bind it. Taps are forwarded with the current mode to the optional ClickListener.
 */
package com.calverex.smart.map.generalmap.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.map.bean.ThingSearchAddressResult
import com.calverex.smart.map.generalmap.R
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView
import unnamed.inflate

/**
 * Shows address search results or history records.
 */
class ThingMapSearchAddressAdapter: RecyclerView.Adapter<ThingMapSearchAddressAdapter.BaseViewHolder2>() {

    /**
     * Common holder base, so one adapter can return all three row kinds; the toggle and clear
     * holders add nothing, and their bind code casts itemView to ThingTextView, so the text item
     * layout's root must be one.
     */
    abstract class BaseViewHolder2(itemView: View): RecyclerView.ViewHolder(itemView)

    class ClearHistoryHolder(itemView: View): BaseViewHolder2(itemView)

    class ToggleHolder(itemView: View): BaseViewHolder2(itemView)

    class ResultHolder(itemView: View): BaseViewHolder2(itemView) {
        /**
         * Lazy lookups run findViewById once per holder, on first bind, and then reuse the view.
         */
        val iconView by lazy { itemView.findViewById<ThingImageView>(R.id.iv_icon) }
        val nameView by lazy { itemView.findViewById<ThingTextView>(R.id.tv_name) }
        val addressView by lazy { itemView.findViewById<ThingTextView>(R.id.tv_address) }
    }

    private var showLoadMore = false
    private var showClearButton = false
    private var clickListener: ClickListener? = null
    /**
     * Starts in history mode; the mode picks the row icon and the toggle text, and it is passed to
     * every listener call.
     */
    private var historyMode = true
    private val items by lazy {
        mutableListOf<ThingSearchAddressResult>()
    }

    interface ClickListener {
        fun onClearClick()
        fun onItemClick(isHistoryRecords: Boolean, item: ThingSearchAddressResult)
        fun onToggleClick(isHistoryRecords: Boolean)
    }

    fun setHistoryMode(v: Boolean) {
        historyMode = v
    }

    /**
     * Changes nothing on screen by itself; the new row count shows on the next setData or refresh.
     */
    fun setShowLoadMore(n: Boolean) {
        showLoadMore = n
    }

    fun setData(data: List<ThingSearchAddressResult>) {
        this.items.clear()
        this.items.addAll(data)
        // The clear row appears only for non-empty history; it is fixed here, so a later
        // setHistoryMode does not add or remove it until setData runs again.
        showClearButton = historyMode && data.isNotEmpty()
        notifyDataSetChanged()
    }

    /**
     * Example: three items with load-more and clear both on gives five rows.
     */
    override fun getItemCount(): Int {
        var count = items.size
        if (showLoadMore) {
            count += 1
        }
        if (showClearButton) {
            count += 1
        }
        return count
    }

    /**
     * Extra rows sit at the end, with clear last. With both flags on and a count of 5, position 4
     * gives 3, position 3 gives 2, and positions 0 to 2 give 1. With only load-more and a count of
     * 4, position 3 gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        val count = itemCount
        if (showClearButton && position == count - 1) {
            return 3 // clear history
        }
        return if (position == count - 1) {
            if (showClearButton) {
                3 // clear history
            } else if (showLoadMore) {
                2 // toggle
            } else {
                1 // result
            }
        } else if (position == count - 2) {
            if (showClearButton && showLoadMore) {
                2 // toggle
            } else {
                1 // result
            }
        } else {
            1 // result
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        if (holder is ClearHistoryHolder) {
            (holder.itemView as ThingTextView).apply {
                setText(R.string.thing_map_search_address_clear_history)
            }
            holder.itemView.setOnClickListener {
                clickListener?.onClearClick()
            }
        } else if (holder is ToggleHolder) {
            (holder.itemView as ThingTextView).apply {
                val res =
                    if (historyMode) R.string.thing_map_search_address_toggle_history else R.string.thing_map_search_address_toggle_result
                setText(res)
            }
            holder.itemView.setOnClickListener {
                clickListener?.onToggleClick(historyMode)
            }
        } else if (holder is ResultHolder) {
            // Result rows come before the extra rows, so the position indexes items directly.
            val item = items[position]
            holder.iconView.setImageResource(
                if (historyMode) {
                    R.drawable.thing_map_search_address_history_icon_16dp
                } else {
                    R.drawable.thing_map_search_address_location_icon_16dp
                }
            )
            holder.nameView.text = item.name
            holder.addressView.text = item.address
            // The address line is hidden when it is empty, so only the name shows.
            holder.addressView.visibility =
                if (item.address.isNotEmpty()) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                clickListener?.onItemClick(historyMode, item)
            }
        }
    }

    /**
     * The codes match getItemViewType, and any other code builds a result row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return when (viewType) {
            2 -> ToggleHolder(parent.inflate(R.layout.thing_map_search_address_text_item)) // toggle
            3 -> ClearHistoryHolder(parent.inflate(R.layout.thing_map_search_address_text_item)) // clear history
            else -> ResultHolder(parent.inflate(R.layout.thing_map_search_address_item)) // result
        }
    }

    /**
     * Passing null removes the listener; taps then do nothing.
     */
    fun setClickListener(listener: ClickListener?) {
        clickListener = listener
    }

    companion object

}
