/*
 * Splits a room card's sub-items into pages for a ViewPager2 and gives each page to a
 * RoomPagerDeviceViewHolder. Update packs the items into pages and hands the page list to an
 * AddEntryDataSource. That data source diffs the list with the id and content callbacks and
 * notifies this adapter. Select rebinds the holder that is currently showing a given page.
 */
package com.calverex.smart.home.adv.card

import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.RoomCardBean
import com.calverex.smart.home.adv.api.bean.RoomCardSubBean
import com.calverex.smart.home.adv.api.bean.RoomCardSubDeviceBean
import com.calverex.smart.home.adv.findChildByIndex
import com.calverex.smart.home.adv.same
import unnamed.AddEntryDataSource

class RoomPagerDeviceAdapter(
    private val inflater: LayoutInflater,
    private val editMode: Boolean,
    private val normalClickListener: View.() -> Unit,
    private val normalLongClickListener: View.() -> Boolean,
) : RecyclerView.Adapter<RoomPagerDeviceViewHolder>() {
    /**
     * The list is created lazily, so the data source is bound to this adapter the first time list
     * is accessed.
     */
    private val list: AddEntryDataSource<RoomCardSubDeviceBean> by lazy {
        AddEntryDataSource(object : DiffUtil.ItemCallback<RoomCardSubDeviceBean>() {
            override fun areItemsTheSame(
                oldItem: RoomCardSubDeviceBean,
                newItem: RoomCardSubDeviceBean
            ): Boolean {
                return oldItem.sameId(newItem)
            }

            override fun areContentsTheSame(
                oldItem: RoomCardSubDeviceBean,
                newItem: RoomCardSubDeviceBean
            ): Boolean {
                return oldItem.same(newItem)
            }
        }).apply {
            bindAdapter(this@RoomPagerDeviceAdapter)
        }
    }

    override fun getItemCount(): Int {
        return list.itemCount
    }

    fun select(
        pager: ViewPager2,
        position: Int
    ) {
        // Nothing happens when no child exists at that index. The cast relies on the ViewPager2's
        // first child being its internal RecyclerView.
        pager.findChildByIndex(position)?.let {
            val roomPagerDeviceViewHolder = (pager.getChildAt(0) as RecyclerView)
                .getChildViewHolder(it) as RoomPagerDeviceViewHolder
            roomPagerDeviceViewHolder.bind(list.getItem(position), editMode)
        }
    }

    fun update(data: RoomCardBean, editMode: Boolean) {
        val arrayMap = ArrayMap<Int, ArrayList<RoomCardSubBean>>()
        var index = 0
        // four slots per page; items of type 0 take one slot, all others two
        data.roomCardSubBeans?.forEach { bean ->
            val pageIndex = index / 4
            if (arrayMap[pageIndex] == null) {
                arrayMap[pageIndex] = ArrayList()
            }
            arrayMap[pageIndex]?.add(bean)
            if (bean.type == 0) {
                index += 1
            } else {
                index += 2
            }
        }
        // Each map entry becomes one page bean that carries the items, the room id and the page
        // index. A null or empty item list yields an empty page list.
        val pageList = ArrayList<RoomCardSubDeviceBean>()
        if (!arrayMap.isNullOrEmpty()) {
            arrayMap.forEach {
                pageList.add(
                    RoomCardSubDeviceBean(
                        it.value,
                        data.id,
                        it.key,
                    )
                )
            }
        }
        list.updateData(pageList)
    }

    override fun onBindViewHolder(holder: RoomPagerDeviceViewHolder, position: Int) {
        holder.bind(list.getItem(position), editMode)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RoomPagerDeviceViewHolder {
        // Every page is inflated from the same layout and receives the adapter's edit flag and
        // both card-level listeners.
        return RoomPagerDeviceViewHolder(
            inflater.inflate(R.layout.home_adv_card_room_devices, parent, false),
            editMode,
            normalClickListener,
            normalLongClickListener
        )
    }
}
