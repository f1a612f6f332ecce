/*
 * Supplies the sub-cards of a room card to a RecyclerView. Items live in an AddEntryDataSource
 * that diffs new lists with a DiffUtil callback. Each bean's type decides which holder
 * onCreateViewHolder inflates. onBindViewHolder then finds the holder's class and calls its bind
 * with the adapter's editMode.
 */
package com.calverex.smart.home.adv.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.RoomCardSubBean
import com.calverex.smart.home.adv.same
import unnamed.AddEntryDataSource

class RoomSubCardAdapter(
    private val inflater: LayoutInflater,
    private val editMode: Boolean,
    private val parentViewWidth: Int,
    private val normalClickListener: (View) -> Unit,
    private val normalLongClickListener: (View) -> Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built lazily on first use. Rows count as the same item when sameId matches, and as unchanged
     * when same matches. bindAdapter is called once, with this adapter, when the data source is
     * created.
     */
    private val list by lazy { AddEntryDataSource(object : DiffUtil.ItemCallback<RoomCardSubBean>() {
        override fun areItemsTheSame(oldItem: RoomCardSubBean, newItem: RoomCardSubBean): Boolean {
            return oldItem.sameId(newItem)
        }

        override fun areContentsTheSame(oldItem: RoomCardSubBean, newItem: RoomCardSubBean): Boolean {
            return oldItem.same(newItem)
        }

    }).apply {
        bindAdapter(this@RoomSubCardAdapter)
    }}

    override fun getItemCount(): Int {
        return list.itemCount
    }

    /**
     * The bean's type field is the view type that onCreateViewHolder maps to a holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return list.getItem(position).type
    }

    /**
     * There is no else branch, so a holder of any other class is left unbound. Each bind gets the
     * editMode fixed in this adapter's constructor.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RoomDeviceViewHolder -> holder.bind(list.getItem(position), editMode)
            is RoomSceneViewHolder -> holder.bind(list.getItem(position), editMode)
            is RoomLightSceneViewHolder -> holder.bind(list.getItem(position), editMode)
            is RoomLightSceneSwitchOnViewHolder -> holder.bind(list.getItem(position), editMode)
            is RoomLightSceneSwitchOffViewHolder -> holder.bind(list.getItem(position), editMode)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Four type constants pick a scene or light-scene layout. Any other value, e.g. a type
        // matching none of them, falls through to a RoomDeviceViewHolder with the device layout.
        return if (viewType == RoomCardSubBean.TYPE_SCENE) {
            RoomSceneViewHolder(
                inflater.inflate(R.layout.home_adv_card_room_scene, parent, false),
                parentViewWidth,
                editMode,
                normalClickListener,
                normalLongClickListener
            )
        } else if (viewType == RoomCardSubBean.TYPE_LIGHT_SCENE_OPEN) {
            RoomLightSceneSwitchOnViewHolder(
                inflater.inflate(R.layout.home_adv_card_room_lightswitch, parent, false),
                parentViewWidth,
                editMode,
                normalClickListener,
                normalLongClickListener
            )
        } else if (viewType == RoomCardSubBean.TYPE_LIGHT_SCENE_CLOSE) {
            RoomLightSceneSwitchOffViewHolder(
                inflater.inflate(R.layout.home_adv_card_room_lightswitch_off, parent, false),
                parentViewWidth,
                editMode,
                normalClickListener,
                normalLongClickListener
            )
        } else if (viewType == RoomCardSubBean.TYPE_LIGHT_SCENE) {
            RoomLightSceneViewHolder(
                inflater.inflate(R.layout.home_adv_card_room_lightscene, parent, false),
                parentViewWidth,
                editMode,
                normalClickListener,
                normalLongClickListener
            )
        } else {
            RoomDeviceViewHolder(
                inflater.inflate(R.layout.home_adv_card_room_device, parent, false),
                parentViewWidth,
                editMode,
                normalClickListener,
                normalLongClickListener
            )
        }
    }

    /**
     * An empty list is ignored, so the items shown before stay on screen. A non-empty list is
     * handed to the data source for diffing.
     */
    fun update(roomlists: ArrayList<RoomCardSubBean>, editMode: Boolean) {
        if (roomlists.isNotEmpty()) {
            list.submitList(roomlists)
        }
    }

}
