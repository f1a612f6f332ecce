/*
 * Room style handler that does nothing: attaching a RecyclerView and binding a room, together with
 * its data observer, are both no-ops, and the handler identifies itself by the name "NONE".
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.ui.IRoomStyleHandler

internal class NoRoomStyleHandler : IRoomStyleHandler {

    override fun onAttachRecyclerView(recyclerView: RecyclerView) {

    }

    override fun bindRoom(
        recyclerView: RecyclerView,
        room: IRoomUIBean,
        observer: RecyclerView.AdapterDataObserver
    ) {
    }

    override fun name(): String = "NONE"

}
