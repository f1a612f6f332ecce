/*
 * Sets a room's RecyclerView up for cards and takes it down again. bindRoom chooses a two-column
 * grid or a one-column list by the grid flag, gives the view a new DeviceListAdapter for the room,
 * registers the caller's observer on it and remembers that pair. onAttachRecyclerView later
 * unregisters the observer from the current adapter and drops the adapter. The map is keyed by
 * view, so one handler can keep several room lists apart.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.service.AbsDeviceListService

/**
 * A room page with cards: two columns of cards in the grid style, one in the list style, drawn by
 * the room's DeviceListAdapter.
 */
class CardStyleHandler(private val grid: Boolean) : com.calverex.smart.device.list.api.ui.IRoomStyleHandler {

    private val observers = HashMap<RecyclerView, RecyclerView.AdapterDataObserver>()

    override fun onAttachRecyclerView(recyclerView: RecyclerView) {
        val observer = observers.remove(recyclerView)
        // The observer is taken off while the adapter is still set; once the adapter is null there
        // is no handle left to reach it.
        if (observer != null) recyclerView.adapter?.unregisterAdapterDataObserver(observer)
        recyclerView.adapter = null
    }

    override fun bindRoom(
        recyclerView: RecyclerView,
        room: IRoomUIBean,
        observer: RecyclerView.AdapterDataObserver
    ) {
        // Without the device-list service or its config nothing is bound, and the view keeps
        // whatever layout and adapter it had.
        val config = serviceOf<AbsDeviceListService>()?.getDeviceListConfig() ?: return
        recyclerView.layoutManager = if (grid) {
            GridLayoutManager(recyclerView.context, 2)
        } else {
            LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = DeviceListAdapter(recyclerView.context, config, grid, room).also {
            it.registerAdapterDataObserver(observer)
            observers[recyclerView] = observer
        }
    }

    override fun name(): String = if (grid) "GRID" else "LIST"
}
