package unnamed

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

    /** Reloads the room in hand, so the pages showing it see its new name, devices and scenes. */
    fun refreshRoomList() {
        if (roomId > 0) requestRoomInfo(homeId, roomId)
    }
}
