/*
 * Shows one room's items in a RecyclerView that the view creates itself, inside a FrameLayout.
 * updateDevices always stores the room, but only while attached does it cancel the previous load
 * and launch a coroutine on the activity's scope. That coroutine replaces the list when the room
 * changed, filters the data and picks a style handler from the item count. It then swaps that
 * handler onto the list and, for a GroupedItemsAdapter, builds and sets the shown items. clearData
 * tears the list and handler down so the next update starts fresh.
 */
package unnamed

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.adapter.RoomAttachedListener
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IRoomStyleHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoomDeviceView(
    context: Context,
    private val roomAttachedListener: RoomAttachedListener,
    private val scrollListener: RecyclerView.OnScrollListener
) : FrameLayout(context) {
    /**
     * Set by updateDevices or setRoom; reported to the listener on attach and compared on each
     * update to detect a room change.
     */
    private var room: IRoomUIBean? = null
    /**
     * Only the latest load runs: it is cancelled before each new launch and in clearData, so an
     * older load cannot set items after a newer one.
     */
    private var loadJob: Job? = null
    /**
     * Null until the first attached update, and again after clearData or a room change.
     */
    var rv: RecyclerView? = null
        private set

    /**
     * Kept by the window callbacks; while false, updateDevices only stores the room.
     */
    private var attached = false

    /**
     * Resolved on first use, which happens inside the background filter or build step, not at
     * construction.
     */
    private val configLazy = lazy {
        serviceOf(AbsDeviceListService::class)!!.O1()
    }
    private val config by configLazy

    /**
     * Compared with != in updateDevices, so an equal handler is not reapplied.
     */
    var currentProvider: IRoomStyleHandler? = null
    private val lifecycleScope get() = (DeviceCardLogger.findActivity(context) as FragmentActivity).scope()

     /**
      * The result is always the list from the filter's b; a is called on it only for rooms whose
      * id is neither -1 nor -2.
      */
     private suspend fun filterItems(
        room: IRoomUIBean, dataItems: List<HomeItemUIBean>
    ): List<HomeItemUIBean> = withContext(Dispatchers.Default) {
        val filterRs: List<HomeItemUIBean> = config.getRoomFilter().b(
            dataItems,
            room
        )
        if (room.id != -1L && room.id != -2L) {
            config.getRoomFilter().a(filterRs, room)
        }
        filterRs
    }

    private suspend fun buildShownItems(
        items: List<HomeItemUIBean>,
        room: IRoomUIBean
    ) : List<IHomeUIItem> = withContext(Dispatchers.Default) {
        config.getDelegateProvider().getRoomItems(
            config,
            items,
            room
        )
    }

    /**
     * Cancels first so a running load cannot refill the list, then empties the adapter and drops
     * views, pool, animator, layout manager and adapter; nulling rv and currentProvider makes the
     * next update build a new list and apply a handler.
     */
    fun clearData() {
        loadJob?.cancel()
        DeviceCardLogger.logInfo("DeviceViews => ${room?.name} clearData")
        (rv?.adapter as? ItemsAdapter).let {
            it?.setItems(emptyList())
            it?.notifyDataSetChanged()
        }
        rv?.removeAllViews()
        rv?.removeAllViewsInLayout()
        rv?.recycledViewPool?.clear()
        rv?.itemAnimator = null
        rv?.layoutManager = null
        rv?.adapter = null
        removeAllViews()
        rv = null
        currentProvider = null
        requestLayout()
    }

    /**
     * False when rv is null.
     */
    fun isGridLayout() = rv?.layoutManager is GridLayoutManager
    fun isSameRoom(otherRoom: IRoomUIBean) = RoomUtils.isSame(otherRoom, room)

    /**
     * Posted so the scroll runs after work already queued on the list, such as a pending layout;
     * does nothing without rv.
     */
    fun scrollToTop() {
        rv?.post { scrollRvToTop(this) }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        room?.let {
            roomAttachedListener.onRoomAttached(it)
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    fun updateDevices(
        currentRoom: IRoomUIBean,
        manager: RoomStyleProvider,
        data: List<HomeItemUIBean>,
        observer: RecyclerView.AdapterDataObserver
    ) {
        val isRoomChanged = this.room != currentRoom
        this@RoomDeviceView.room = currentRoom
        DeviceCardLogger.logInfo("DeviceViews => ${this.room?.name} start update devices:$attached")
        // A detached view keeps the new room but loads nothing.
        if (!attached) {
            return
        }

        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // View changes stay on the main thread; the filter and build steps switch to Default
            // and resume here.
            withContext(Dispatchers.Main) {
                if (isRoomChanged) {
                    DeviceCardLogger.logInfo("DeviceViews => ${this@RoomDeviceView.room?.name} room changed, remove all old views")
                    removeAllViews()
                    rv = null
                    currentProvider = null
                }
                if (rv == null) {
                    //创建视图是主线程
                    DeviceCardLogger.logInfo("DeviceViews => ${this@RoomDeviceView.room?.name} create recyclerView")
                    rv = RecyclerView(context).apply {
                        addOnScrollListener(scrollListener)
                    }
                    addView(rv, LayoutParams(-1, -1))
                }

                //filter data
                val filterItems = filterItems(currentRoom, data)

                //strategy
                val newStrategy = manager.styleFor(filterItems.size)
                // For example, if the filtered count drops and styleFor returns a different
                // handler, the list is restyled here.
                if (this@RoomDeviceView.currentProvider != newStrategy) {
                    DeviceCardLogger.logInfo("DeviceViews => ${this@RoomDeviceView.room?.name} provider changed")

                    // The old handler's a runs on the list before the new handler's b receives the
                    // list, room and observer.
                    rv?.let { currentProvider?.a(it) }
                    this@RoomDeviceView.currentProvider = newStrategy
                    rv?.let { currentProvider?.b(it, currentRoom, observer)  }
                }
                (rv?.adapter)?.let {
                    if (it is GroupedItemsAdapter) {
                        DeviceCardLogger.logInfo("DeviceViews => ${this@RoomDeviceView.room?.name} generate shown data")
                        //heavy op
                        val shownData = buildShownItems(ArrayList(filterItems), currentRoom)
                        it.setItems(shownData)
                    }
                }
            }
        }
    }

    /**
     * Stores the room without loading; the next attach reports it and the next update compares
     * against it.
     */
    fun setRoom(room: IRoomUIBean) {
        this.room = room
    }

    private fun scrollRvToTop(view: RoomDeviceView) {
        view.rv?.layoutManager?.scrollToPosition(0)
    }
}
