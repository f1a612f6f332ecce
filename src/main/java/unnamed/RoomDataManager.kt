package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.calverex.smart.home.adv.SimpleCallback
import com.calverex.smart.home.adv.api.bean.room.RoomDeviceItemBean
import com.calverex.smart.home.adv.api.bean.room.RoomItemBean
import com.calverex.smart.home.adv.api.bean.room.RoomSceneItemBean
import java.util.ArrayList

/**
 * A room page's items: the room's devices and groups from the home's device cards (type 1), the
 * empty-room row (3) when it has none, then the room's settings row (82). Nothing is cached
 * beyond the last list; [getRoomData] gives its scenes to the scene management page.
 */
class RoomDataManager(
    private val context: Context?,
    private val fragment: Fragment?,
    private val scrollToDevice: Boolean,
) {
    private var lastList: ArrayList<RoomItemBean>? = null

    fun loadRoomList(
        roomId: Long,
        cache: Boolean,
        batch: Boolean,
        firstLoad: Boolean,
        callback: SimpleCallback<List<RoomItemBean>>,
    ) {
        val cached = lastList
        if (cache && cached != null) {
            callback.onSuccess(cached)
            return
        }
        val cards = BeanManager.deviceListController.getMap()
        val list = ArrayList<RoomItemBean>()
        cards.values.filter { it.room == roomId.toString() }.forEach { list.add(RoomDeviceItemBean(it)) }
        if (list.isEmpty()) list.add(RoomItemBean(3))
        list.add(RoomItemBean(82))
        lastList = list
        callback.onSuccess(list)
    }

    fun clearCache() {
        lastList = null
    }

    fun getRoomData(): ArrayList<RoomSceneItemBean> = ArrayList(lastList.orEmpty().filterIsInstance<RoomSceneItemBean>())

    /** The room's hints 4 and 5: no hint of this build is shown, so nothing is kept. */
    fun setHintOpen4(open: Boolean) {}

    fun setHintOpen5(open: Boolean) {}
}
