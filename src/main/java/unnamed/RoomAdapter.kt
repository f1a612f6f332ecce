/*
 * Feeds a horizontal pager of rooms in which each page is a full-size RoomDeviceView and all pages
 * share one device list and one DeviceItemAdapter. updateRoomsAndDevices accepts data only for the
 * current home, resets everything when the home changes, and keeps rooms in RoomStore. Devices are
 * drawn only on the selected room's page: updateSelectedPage finds that page among the attached
 * children of the RecyclerView and redraws it. Lookups therefore need onAttachedToRecyclerView
 * first, and onRoomAttached redraws a selected page that attaches late.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.IScroller
import com.calverex.smart.device.list.OnDataChangedListener
import com.calverex.smart.device.list.Switcher
import com.calverex.smart.device.list.adapter.DeviceItemAdapter
import com.calverex.smart.device.list.adapter.RoomAttachedListener
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.DeviceInfoHolder
import com.calverex.smart.device.list.api.ui.IDeviceListStyleProvider
import com.calverex.smart.device.list.api.ui.IDeviceStyleManager
import com.calverex.smart.device.list.api.ui.ListenersHolder
import com.calverex.smart.statapi.StatService
import com.calverex.smart.widget.IPageTitleHolder

class RoomAdapter(
    private val fragment: Fragment,
    private val styleProvider: IDeviceListStyleProvider,
    private val listenersHolder: ListenersHolder,
    private val onScrollListener: RecyclerView.OnScrollListener,
    private val scroller: IScroller
) : RecyclerView.Adapter<RoomViewHolder>(),
    IPageTitleHolder,
    DeviceInfoHolder,
    RoomAttachedListener,
    IScroller {

    /**
     * 首页列表项
     */
    private val homeItems: ArrayList<HomeItemUIBean> by lazy { ArrayList() }

    /**
     * Kept as a Lazy so the StyleDelegate is built only when getStyleManager first reads it.
     */
    private val recyclerViewDelegate = lazy { StyleDelegate(this, roomStyleHelper) }

    /**
     * One DeviceItemAdapter is handed to every room view in updateRoomView.
     */
    private val adapter: DeviceItemAdapter by lazy {
        DeviceItemAdapter(fragment, this)
    }

    private val roomStyleHelper: RoomStyleProvider by lazy {
        RoomStyleProvider(styleProvider)
    }

    private val deviceListService by lazy {
        serviceOf(AbsDeviceListService::class)
    }

    /**
     * When its items change, the store pushes the new room list to the device list service,
     * fetching the service again instead of using deviceListService.
     */
    private val roomStore by lazy {
        RoomStore<IRoomUIBean>(this, object : OnDataChangedListener<IRoomUIBean> {
            override fun onDataChanged(list: List<IRoomUIBean>) {
                logInfo("RoomAdapter => dispatch room changed")
                serviceOf(AbsDeviceListService::class)?.dispatchRoomChanged(list)
            }
        })
    }

    /**
     * Home whose rooms were last accepted, 0 until then; a mismatch with the current home triggers
     * a full reset.
     */
    private var homeId = 0L

    /**
     * Index into roomStore that getCurrentRoom reads; a missing room yields null, which the
     * callers handle.
     */
    private var selectedPage = 0
    private var switcher: Switcher? = null

    private val adapterRecyclerView get() = recyclerViewDelegate.value

    fun updateRoomsAndDevices(rooms: List<IRoomUIBean>, devices: List<HomeItemUIBean>) {
        logInfo("RoomAdapter => start update, device count:${devices.size}, rooms:${rooms.joinRoomNames()}")
        // Falls back to 0 if the service, its config or the relation manager is missing.
        val currentHomeId = deviceListService?.getDeviceListConfig()?.relationManager?.getCurrentHomeId() ?: 0L
        // Only the first room is checked, as a string: with current home 42, a first relationId of
        // "42" is accepted and "7" is rejected. An empty room list is always accepted and clears
        // the devices.
        if (rooms.isEmpty() || rooms[0].relationId == currentHomeId.toString()) {
            homeItems.clear()
            // 家庭变化
            if (currentHomeId != homeId) {
                // On a home switch, stored rooms and every attached page are cleared before homeId
                // moves on.
                roomStore.items = ArrayList()
                clearRooms()
                homeId = currentHomeId
            }
            homeItems.addAll(devices)
            // Redraws the selected page with the new devices before the new room list replaces the
            // stored one.
            updateSelectedPage(false)
            roomStore.items = ArrayList(rooms)
        } else {
            logInfo("RoomAdapter => list update illegal  :no in current home")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        // MATCH_PARENT on both axes makes each room fill the pager.
        val view = RoomDeviceView(fragment.requireContext(), this, onScrollListener).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
        }
        return RoomViewHolder(view)
    }

    /**
     * A bound page gets its room, but devices are drawn only if it is the selected room; the !!
     * requires a room at every bound position.
     */
    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        val current = getCurrentRoom()
        val room = roomStore.getItem(position)
        val root = holder.itemView as RoomDeviceView
        root.setRoom(room!!)
        if (room relIsSame current) {
            updateRoomView(root, current, false)
        }
    }

    fun selectPage(page: Int) {
        logInfo("RoomAdapter => onPageSelected:$page")
        // The statistics event fires only on a real page change, yet the page is redrawn even when
        // the same page is selected again.
        if (selectedPage != page) {
            val eventID = "thing_9hndjjfjzrhedmuf4galojvjkvjag7mr"
            val params = HashMap<String, String>()
            params["homeId"] = homeId.toString()
            serviceOf(StatService::class)?.event(eventID, params)
        }
        selectedPage = page
        updateSelectedPage(false)
    }

    fun onRoomStyleChanged() {
        logInfo("RoomAdapter => change")
        // Passing true reapplies the room style to the selected page before redrawing its devices.
        updateSelectedPage(true)
    }

    fun clearRooms() {
        roomStore.items = ArrayList()
        homeItems.clear()
        // Only pages currently attached to the RecyclerView are cleared; nothing happens to views
        // while it is detached.
        recyclerView?.run {
            for (i in 0 until childCount) {
                val room = getChildAt(i) as? RoomDeviceView ?: continue
                room.clearData()
            }
        }
    }

    override fun getItemCount(): Int = roomStore.size

    override fun getItemId(position: Int): Long {
        // 使用房间id作为房间唯一标识
        val room = roomStore.getItem(position)
        // Falls back to the position when there is no room there or it has no id.
        return room?.id?.toLong() ?: position.toLong()
    }

    /**
     * Page title source; returns an empty string for a position with no room.
     */
    override fun getRoomNameAt(position: Int): String = roomStore.getItem(position)?.name ?: ""

    fun refreshCurrentRoom() {
        val room = findRoomView(getCurrentRoom())
        room?.scrollToTop()
    }

    fun setSwitcher(switcher: Switcher?) {
        this.switcher = switcher
    }

    override fun checkScroll(shouldCheck: Boolean) {
        scroller.checkScroll(shouldCheck)
    }

    override fun onRoomAttached(room: IRoomUIBean) {
        // Covers the case where an earlier updateSelectedPage found no view because the selected
        // page was not yet attached.
        if (room relIsSame getCurrentRoom()) {
            logInfo("RoomAdapter => ${room.name} attached, update page")
            updateSelectedPage(false)
        }
    }

    fun getCurrentRoomView(): RoomDeviceView? {
        return findRoomView(getCurrentRoom())
    }

    fun isSelectedRoomReady(): Boolean {
        // False while the selected page is not attached or has no grid layout.
        return findRoomView(getCurrentRoom())?.isGridLayout() ?: false
    }

    /**
     * Set and cleared by attach and detach; findRoomView and clearRooms depend on it.
     */
    private var recyclerView: RecyclerView? = null


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // Also tells the shared device adapter it is in use.
        adapter.onAttached()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getStyleManager(): IDeviceStyleManager = adapterRecyclerView

    override fun getCurrentRoom(): IRoomUIBean? = roomStore.getItem(selectedPage)

    override fun getListenersHolder(): ListenersHolder = listenersHolder

    /**
     * 更新指定房间UI
     *
     * 此处指更新UI上绘制的设备
     */
    private fun updateRoomView(
        view: RoomDeviceView,
        currentRoom: IRoomUIBean?,
        changeStyle: Boolean
    ) {
        // The style goes onto the view's current provider before the devices are redrawn, and that
        // provider must be set.
        if (changeStyle) {
            roomStyleHelper.applyStyle(view.currentProvider!!)
        }
        logInfo("RoomAdapter => room:${currentRoom?.name} updated in home：${currentRoom?.relationId}")
        view.updateDevices(currentRoom!!, roomStyleHelper, homeItems, adapter)
    }

    /**
     * 更新选中页UI
     *
     * 此处指更新UI上绘制的设备
     */
    private fun updateSelectedPage(changeStyle: Boolean) {
        val room = getCurrentRoom()
        logInfo("RoomAdapter => updateSelectedPage, selected room: ${room?.id} == ${room?.name}")
        val view = findRoomView(room)
        // Nothing to redraw when no room is at selectedPage or its page is not attached.
        if (view == null || room == null) return
        updateRoomView(view, room, changeStyle)
    }

    private fun findRoomView(currentRoom: IRoomUIBean?): RoomDeviceView? {
        if (currentRoom == null) {
            return null
        }
        // Scans only attached children, so a page scrolled out and detached is not found.
        recyclerView?.run {
            for (i in 0 until childCount) {
                val room = getChildAt(i) as? RoomDeviceView ?: continue
                if (room.isSameRoom(currentRoom)) {
                    return room
                }
            }
        }
        return null
    }

    companion object {
        /**
         * Leaves a trailing comma, so rooms Living and Bed give "Living,Bed,", and an empty list
         * gives "".
         */
        private fun List<IRoomUIBean>.joinRoomNames(): String {
            val sb = StringBuilder()
            this.forEach {
                sb.append(it.name).append(",")
            }
            return sb.toString()
        }
    }

}
