package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.adv.HomeModel
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.add.AddEntryBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.RoomBean
import com.calverex.smart.homepage.getAppString
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.scene.api.IThingNewScenePlugin
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.api.IResultCallback

/**
 * One tab's query of the cards the current home can add (the add-card page). The tree names no
 * card API, so the entries are made from what the home holds, as HomeModel makes the home's cards:
 * tab 1 the home's own cards (all devices, all rooms, the data dashboard, a card per room), tab 2 a
 * card per device and group (kept to the chosen rooms and categories; "no room" keeps the ones in
 * no room), tab 3 a card per tap-to-run scene. An entry the home already shows carries its card's
 * id and size.
 */
class CardQueryBuilder {
    private var tab = 1
    private var modeIds: List<String> = emptyList()
    private var categoryIds: List<String> = emptyList()
    private var roomIds: List<Long> = emptyList()
    private var noRoomFilter = false

    fun tab(tab: Int) = apply { this.tab = tab }

    /** Kept with the query; no device field of the stand-in SDK holds a mode to match. */
    fun modeIds(ids: List<String>?) = apply { modeIds = ids.orEmpty() }

    fun categoryIds(ids: List<String>?) = apply { categoryIds = ids.orEmpty() }

    fun roomIds(ids: List<Long>?) = apply { roomIds = ids.orEmpty() }

    fun noRoomFilter(value: Boolean) = apply { noRoomFilter = value }

    fun execute(business: BusinessHelper, callback: CardQueryCallback) {
        business.execute {
            val homeId = serviceOf<AbsFamilyService>()?.currentHomeId ?: 0L
            if (homeId == 0L) {
                callback.onFailure(business, "NO_HOME", "no current home")
                return@execute
            }
            when (tab) {
                1 -> callback.onSuccess(business, withCards(homeCards(homeId)))
                2 -> callback.onSuccess(business, withCards(deviceCards(homeId)))
                3 -> sceneCards(homeId, business, callback)
                else -> callback.onSuccess(business, ArrayList())
            }
        }
    }

    private fun entry(type: Int, contentId: String?, name: String?, icon: String? = null) = AddEntryBean().apply {
        this.type = type
        this.contentId = contentId
        this.name = name
        this.icon = icon
    }

    private fun homeCards(homeId: Long): ArrayList<AddEntryBean> {
        val list = arrayListOf(
            entry(2, null, getAppString(R.string.home_adv_card_all_devices)),
            entry(3, null, getAppString(R.string.home_adv_card_all_rooms)),
            entry(9, null, getAppString(R.string.diyhome_device_dashboard_list_home_title)),
        )
        ThingHomeSdk.getDataInstance().getHomeRoomList(homeId)?.forEach {
            list.add(entry(6, it.roomId.toString(), it.name))
        }
        return list
    }

    private fun inChosenRooms(room: RoomBean?): Boolean {
        if (roomIds.isEmpty() && !noRoomFilter) return true
        return if (room == null) noRoomFilter else room.roomId in roomIds
    }

    private fun deviceCards(homeId: Long): ArrayList<AddEntryBean> {
        val data = ThingHomeSdk.getDataInstance()
        val list = ArrayList<AddEntryBean>()
        data.getHomeDeviceList(homeId)?.forEach {
            if (inChosenRooms(data.getDeviceRoomBean(it.devId)) && (categoryIds.isEmpty() || it.category in categoryIds)) {
                list.add(entry(7, it.devId, it.name, it.iconUrl))
            }
        }
        if (categoryIds.isEmpty()) {
            data.getHomeGroupList(homeId)?.forEach {
                if (inChosenRooms(data.getGroupRoomBean(it.id))) {
                    list.add(entry(8, it.id.toString(), it.name, it.iconUrl))
                }
            }
        }
        return list
    }

    private fun sceneCards(homeId: Long, business: BusinessHelper, callback: CardQueryCallback) {
        val plugin = PluginManager.service(IThingNewScenePlugin::class.java)
        plugin.sceneServiceInstance().j().q(homeId, object : IResultCallback<List<NormalScene>> {
            override fun onSuccess(result: List<NormalScene>?) {
                val scenes = result.orEmpty().filter { it.sceneType() == SceneType.SCENE_TYPE_MANUAL }
                    .mapTo(ArrayList()) { entry(4, it.id, it.name, it.coverIcon) }
                business.execute { callback.onSuccess(business, withCards(scenes)) }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                callback.onFailure(business, errorCode.orEmpty(), errorMessage.orEmpty())
            }
        })
    }

    /** Gives each entry the home's card for it (id and size), if the home shows one. */
    private fun withCards(entries: ArrayList<AddEntryBean>): ArrayList<AddEntryBean> {
        val cards = HomeModel.list_2
        entries.forEach { entry ->
            HomeModel.rememberOffered(entry.type, entry.contentId, entry.name, entry.icon)
            cards.firstOrNull { it.cardType == entry.type && it.cardContentId.orEmpty() == entry.contentId.orEmpty() }?.let {
                entry.cardId = it.cardId
                entry.styles = arrayListOf(it.cardStyle)
            }
        }
        return entries
    }
}
