package unnamed

import com.calverex.smart.home.adv.HomeModel
import com.calverex.smart.home.adv.SimpleCallback
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.home.adv.api.interf.IResponse
import com.calverex.smart.home.adv.api.interf.IWHCloudRepository
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The whole-house device lists read from the cloud's home detail, the device cards added to the
 * home's card list (HomeModel) and the pro-mode state.
 */
class WholeHouseCloudRepository : IWHCloudRepository {

    override fun getAllDeviceList(homeId: Long, callback: IResponse<ArrayList<DeviceItemUIBean>>) {
        getAllDeviceListByConditions(homeId, DeviceSearchConditionsBean(), callback)
    }

    /**
     * Rooms and the no-room filter together choose the devices' rooms (none set: every room);
     * categories, when set, choose by device category.
     */
    override fun getAllDeviceListByConditions(
        homeId: Long,
        conditions: DeviceSearchConditionsBean,
        callback: IResponse<ArrayList<DeviceItemUIBean>>
    ) {
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(object : IThingHomeResultCallback {
            override fun onSuccess(bean: HomeBean) {
                val roomNames = bean.rooms.orEmpty().associate { it.roomId to it.name.orEmpty() }
                val devices = bean.deviceList.orEmpty().filter { matches(it, conditions) }
                val list = ArrayList<DeviceItemUIBean>()
                devices.forEachIndexed { index, device ->
                    list.add(
                        DeviceItemUIBean(
                            index, device.devId, device.name, device.iconUrl.orEmpty(), device.isOnline,
                            device.isBluetooth, false, device.isShare, false, device.roomId,
                            roomNames[device.roomId].orEmpty(), false, false
                        )
                    )
                }
                callback.onSuccess(list)
            }

            override fun onError(errorCode: String, errorMsg: String) {
                callback.onError(errorCode, errorMsg)
            }
        })
    }

    private fun matches(device: DeviceBean, conditions: DeviceSearchConditionsBean): Boolean {
        val roomIds = conditions.roomIds.orEmpty()
        val noRoom = conditions.noRoomFilter
        if (noRoom || roomIds.isNotEmpty()) {
            val inRoom = device.roomId != 0L
            if (!(noRoom && !inRoom) && !(inRoom && device.roomId in roomIds)) return false
        }
        val categories = conditions.categoryIds.orEmpty()
        return categories.isEmpty() || device.category in categories.keys
    }

    /** Adds the devices' and groups' cards to the current home's page (the home card list). */
    override fun addDeviceCardToHome(devices: List<DeviceItemUIBean>, callback: IResponse<Boolean>) {
        val cards = ArrayList<HomeCardData>()
        devices.forEach { device ->
            cards.add(HomeCardData().apply {
                cardType = if (device.isGroup) CARD_TYPE_GROUP else CARD_TYPE_DEVICE
                cardContentId = device.id
            })
        }
        HomeModel.addCard(cards, object : SimpleCallback<Boolean> {
            override fun onSuccess(data: Boolean) {
                callback.onSuccess(data)
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                callback.onError(errorCode, errorMsg)
            }
        })
    }

    /** No payment can be made here, so the cloud's answer is the unpaid state. */
    override fun updateDiyHomeProModeStatus(callback: IResponse<Boolean>) {
        callback.onSuccess(BusinessRequests.instance.isProPaid())
    }

    private companion object {
        /** The home card types of a device and a group (HomeCardData). */
        const val CARD_TYPE_DEVICE = 7
        const val CARD_TYPE_GROUP = 8
    }
}
