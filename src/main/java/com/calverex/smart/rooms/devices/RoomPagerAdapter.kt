package com.calverex.smart.rooms.devices

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.OnListChangeCallback
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.RoomUIBean
import com.calverex.smart.home.adv.api.base.BaseRoomPager
import com.calverex.smart.home.adv.api.interf.OnRoomActiveListener
import com.calverex.smart.space.api.service.AbsSingleRoomSpaceService
import com.calverex.smart.space.api.service.AbsSpaceService
import com.calverex.smart.widget.IPageTitleHolder
import unnamed.RoomDevicesAdapter

/**
 * The rooms page's pager: one page per room, titled by the room's name (the room tabs read it).
 * A page is the space service's room view (the tab's AbsSpaceService, a single room's
 * AbsSingleRoomSpaceService); with no such service registered it is a list of the room's items
 * that the rooms view model loads.
 */
class RoomPagerAdapter(
    // The page's fragment, its child fragment manager and result launcher: the space service keeps
    // its own from selectRoom, so the pages made here need none of them.
    fragment: Fragment,
    private val viewModel: RoomDevicesViewModel,
    private val pool: RecyclerView.RecycledViewPool,
    private val asTab: Boolean,
    private val roomActiveListener: OnRoomActiveListener,
    private val listChangeCallback: OnListChangeCallback,
    fragmentManager: FragmentManager,
    host: Fragment,
    activityResultLauncher: ActivityResultLauncher<Intent>?,
    private val scrollToScene: Boolean,
    private val scrollToStandard: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IPageTitleHolder {

    private var rooms: List<RoomUIBean>? = null

    init {
        setHasStableIds(true)
    }

    fun update(list: List<RoomUIBean>) {
        rooms = ArrayList(list)
        notifyDataSetChanged()
    }

    fun getRooms(): List<RoomUIBean>? = rooms

    fun getRoom(position: Int): RoomUIBean = rooms!![position]

    /** The room's page, or -1 when no page shows it. */
    fun indexOfRoom(roomId: Long): Int = rooms?.indexOfFirst { it.id == roomId } ?: -1

    override fun getRoomNameAt(position: Int): String = rooms?.getOrNull(position)?.name.orEmpty()

    override fun getItemCount(): Int = rooms?.size ?: 0

    override fun getItemId(position: Int): Long = rooms?.getOrNull(position)?.id ?: RecyclerView.NO_ID

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val page = if (asTab) {
            serviceOf<AbsSpaceService>()?.createSpaceView(context, pool, roomActiveListener, scrollToScene, scrollToStandard)
        } else {
            serviceOf<AbsSingleRoomSpaceService>()?.createRoomView(context, pool, roomActiveListener, scrollToScene, scrollToStandard)
        } ?: RoomItemsPage(context, viewModel, pool, asTab, roomActiveListener, listChangeCallback)
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return object : RecyclerView.ViewHolder(page) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as? BaseRoomPager)?.setRoom(getRoom(position))
    }

    /** A room's items (its devices, scenes, hints and settings row) as the rooms view model loads them. */
    private class RoomItemsPage(
        context: Context,
        private val viewModel: RoomDevicesViewModel,
        pool: RecyclerView.RecycledViewPool,
        asTab: Boolean,
        private val roomActiveListener: OnRoomActiveListener,
        callback: OnListChangeCallback,
    ) : BaseRoomPager(context) {
        private var room: IRoomUIBean? = null
        private val adapter = RoomDevicesAdapter(viewModel, asTab, false, LayoutInflater.from(context), callback)
        private val recyclerView = RecyclerView(context).apply {
            setRecycledViewPool(pool)
            // Devices (1) and scenes (2) take a cell each, the other rows the whole width.
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (adapter?.getItemViewType(position) in setOf(1, 2)) 1 else 2
                }
            }
            adapter = this@RoomItemsPage.adapter
        }

        init {
            addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        override fun setRoom(room: IRoomUIBean) {
            this.room = room
        }

        override fun isSameRoom(room: IRoomUIBean): Boolean = this.room?.id == room.id

        override fun onSelect(useCache: Boolean, batch: Boolean) {
            room?.let { viewModel.loadRoomData(it, useCache, batch, adapter.list) }
        }

        override fun scrollToPosition(position: Int) {
            recyclerView.scrollToPosition(position)
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            room?.let { roomActiveListener.onRoomActive(it) }
        }
    }
}
