/*
 * RecyclerView adapter for the pages of a space card. update hands new page data to a diffing data
 * source that is bound to this adapter. Each row is inflated from one layout and bound with the
 * constructor's edit flag and click callbacks.
 */
package com.calverex.smart.home.adv.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.SpaceCardSubDataBean
import com.calverex.smart.home.adv.same
import unnamed.AddEntryDataSource

class SpacePagerAdapter(
    private val inflater: LayoutInflater,
    private val editMode: Boolean,
    private val normalClickListener: (View) -> Unit,
    private val normalLongClickListener: (View) -> Boolean
) :
    RecyclerView.Adapter<SpacePagerViewHolder>() {

    /**
     * Created on first use and bound to this adapter at that moment. Two pages count as the same
     * item when same holds for the whole bean, and as unchanged when same holds for their page.
     */
    private val list by lazy {
        AddEntryDataSource(
            object : DiffUtil.ItemCallback<SpaceCardSubDataBean>() {
                override fun areItemsTheSame(
                    oldItem: SpaceCardSubDataBean,
                    newItem: SpaceCardSubDataBean
                ): Boolean {
                    return (oldItem.same(newItem))
                }

                override fun areContentsTheSame(
                    oldItem: SpaceCardSubDataBean,
                    newItem: SpaceCardSubDataBean
                ): Boolean {
                    return oldItem.page.same(newItem.page)
                }

            }
        ).apply {
            bindAdapter(this@SpacePagerAdapter)
        }

    }

    override fun getItemCount(): Int {
        return list.itemCount
    }

    fun update(data: List<SpaceCardSubDataBean>, editMode: Boolean) {
        list.setData(data)
    }

    override fun onBindViewHolder(holder: SpacePagerViewHolder, position: Int) {
        holder.bind(list.getItem(position), editMode)
    }

    /**
     * There is only one row type, and attachToRoot is false because RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpacePagerViewHolder {
        val view = inflater.inflate(R.layout.home_adv_card_space_medium_item, parent, false)
        return SpacePagerViewHolder(view, normalClickListener, normalLongClickListener)
    }
}
