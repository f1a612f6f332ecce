package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import android.content.Context
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.family.base.IResponse
import com.calverex.smart.family.bean.DeviceInRoomBean
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.bean.TRoomBean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.RoomInfoBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback

/**
 * Room settings state shared by RoomSettingActivity and its fragments: the home and room in hand
 * and the room's devices and scenes as the cloud last gave them.
 */
class RoomManagerViewModel : ViewModel() {

    private var homeId = 0L
    private var roomId = 0L

    val roomInfo = MutableLiveData<RoomInfoBean>()
    val errorMessage = MutableLiveData<String>()

    fun getHomeId(): Long = homeId

    fun setHomeId(homeId: Long) {
        this.homeId = homeId
    }

    fun getRoomId(): Long = roomId

    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    fun requestRoomInfo(homeId: Long, roomId: Long) {
        ThingHomeSdk.newHomeInstance(homeId).queryRoomDevSceneList(roomId, object : IThingResultCallback<RoomInfoBean> {
            override fun onSuccess(result: RoomInfoBean?) {
                if (result != null) roomInfo.value = result
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                this@RoomManagerViewModel.errorMessage.value = errorMessage ?: errorCode
            }
        })
    }

    /** The home's room tags (RoomTagViewModel's cloud API), group 0 holding the untagged rooms. */
    val roomGroups = MutableLiveData<List<RoomGroupBean>>()

    /** RoomTagViewModel.L_8.code once a room's tag is saved. */
    val resultCode = MutableLiveData<Int?>()

    private val business = Business()

    fun refreshRoomGroups() {
        RoomTagViewModel.listGroups(business, homeId, answer { roomGroups.value = it })
    }

    /** Adds a tag named [name] and puts the room [roomId] under it (out of its tag [currentTagId]). */
    fun saveRoomTag(roomId: Long, currentTagId: Long, name: String) {
        RoomTagViewModel.addGroup(business, homeId, name, answer { tagId ->
            val groupIds = roomGroups.value.orEmpty().filter { it.roomGroupId != 0L }.map { it.roomGroupId.toString() } + tagId.toString()
            updateGroupRooms(groupIds, mapOf(tagId.toString() to listOf(roomId.toString())))
        })
    }

    /** Saves the tags' order ([groupIds]) and the rooms of the groups in [groupRooms], each in order. */
    fun updateGroupRooms(groupIds: List<String>, groupRooms: Map<String, List<String>>) {
        RoomTagViewModel.saveRelations(business, homeId, groupIds, groupRooms, answer { resultCode.value = RoomTagViewModel.L_8.code })
    }

    private fun <T> answer(onSuccess: (T) -> Unit) = object : Business.ResultListener<T> {
        override fun onFailure(bizResponse: BusinessResponse?, bizResult: T?, apiName: String?) {
            errorMessage.value = bizResponse?.errorMsg
        }

        override fun onSuccess(bizResponse: BusinessResponse?, bizResult: T, apiName: String?) {
            onSuccess(bizResult)
        }
    }

    override fun onCleared() {
        business.onDestroy()
    }

    /** The room [roomId] with its devices (ids and names). */
    fun getRoomDetail(roomId: Long, response: IResponse<TRoomBean>) {
        ThingHomeSdk.newHomeInstance(homeId).queryRoomDevSceneList(roomId, object : IThingResultCallback<RoomInfoBean> {
            override fun onSuccess(result: RoomInfoBean?) {
                response.onSuccess(TRoomBean().apply {
                    this.roomId = roomId
                    name = result?.name
                    ids = result?.deviceList.orEmpty().map { device ->
                        DeviceInRoomBean().apply {
                            id = device.devId
                            this.name = device.name
                        }
                    }
                })
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                response.onError(errorCode, errorMessage)
            }
        })
    }

    /** The devices a page may offer when it limits them: no page of the tree sets such a limit. */
    fun getFilterList(): List<String>? = null

    fun getFilterDeviceIds(): List<String> = emptyList()

    /**
     * Keeps [devIds] as the room's cameras for its video view (the room settings page's
     * selection, kept on this phone); answers result code 11, once.
     */
    fun saveRoomDevices(roomId: Long, devIds: ArrayList<String>?) {
        ThingSdk.getApplication().getSharedPreferences("family_room_video", Context.MODE_PRIVATE).edit()
            .putStringSet("devices_$roomId", devIds.orEmpty().toSet()).apply()
        resultCode.value = 11
        resultCode.value = null
    }

    /** Reloads the room in hand, so the pages showing it see its new name, devices and scenes. */
    fun refreshRoomList() {
        if (roomId > 0) requestRoomInfo(homeId, roomId)
    }
}
