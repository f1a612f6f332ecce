package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.calverex.smart.home.adv.HomeModel
import com.calverex.smart.home.adv.SimpleCallback
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.api.bean.room.RoomDeviceItemBean
import com.calverex.smart.home.adv.api.bean.room.RoomItemBean
import com.calverex.smart.home.adv.api.bean.room.RoomSceneItemBean
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.bean.RoomInfoBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import java.util.ArrayList

/**
 * A room page's items: the room's scenes (type 2, from the current home's room info), its devices
 * and groups from the home's device cards (type 1), the empty-room row (3) when it has none, then
 * the room's settings row (82). Nothing is cached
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
        val devices = cards.values.filter { it.room == roomId.toString() }.map { RoomDeviceItemBean(it) }
        val home = serviceOf(AbsFamilyService::class)?.thingHome
        if (home == null) {
            show(emptyList(), devices, callback)
            return
        }
        home.queryRoomDevSceneList(roomId, object : IThingResultCallback<RoomInfoBean> {
            override fun onSuccess(result: RoomInfoBean?) {
                show(result?.ruleList.orEmpty().map { RoomSceneItemBean(it) }, devices, callback)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                show(emptyList(), devices, callback)
            }
        })
    }

    private fun show(scenes: List<RoomSceneItemBean>, devices: List<RoomDeviceItemBean>, callback: SimpleCallback<List<RoomItemBean>>) {
        val list = ArrayList<RoomItemBean>(scenes)
        list.addAll(devices)
        if (devices.isEmpty()) list.add(RoomItemBean(3))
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

    /** Puts a card of the device or group [id] (type 7 or 8) on the current home's card page. */
    fun addToHome(id: String, isGroup: Boolean, callback: SimpleCallback<Boolean>) {
        HomeModel.addCard(arrayListOf(HomeCardData().apply {
            cardType = if (isGroup) 8 else 7
            cardContentId = id
        }), callback)
    }

    /** Puts a card of the room's scene [ruleId] (type 4, with the scene's name, icon and colour) on the current home's card page. */
    fun addSceneToHome(ruleId: String, callback: SimpleCallback<Boolean>) {
        val scene = getRoomData().firstOrNull { it.sceneInRoom.ruleId == ruleId }?.sceneInRoom
        HomeModel.addCard(arrayListOf(HomeCardData().apply {
            cardType = 4
            cardContentId = ruleId
            cardName = scene?.ruleName
            icon = scene?.icon
            background = scene?.background
        }), callback)
    }
}
