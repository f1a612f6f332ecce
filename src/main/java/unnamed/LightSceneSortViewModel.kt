package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean
import com.calverex.smart.light.scene.api.bean.LightSceneRoomBean
import com.calverex.smart.light.scene.api.callback.ILightSceneCallback

/**
 * The light scene sort page's model: the rooms with their scenes (as the light scene data manager holds them), a room's
 * new order saved on the cloud, and a tapped scene taken out of the list once the user confirms: a scene the cloud holds
 * with the delete warning (delete), one it no longer holds without (remove); a scene taken out is refreshed.
 */
class LightSceneSortViewModel : ViewModel() {
    private val useCase = LightSceneSortUseCase(LightSceneSortRepositoryImpl())
    private val refresh = MutableLiveData<LightSceneDetailBean>()
    private val delete = MutableLiveData<LightSceneDetailBean?>()
    private val remove = MutableLiveData<LightSceneDetailBean?>()

    fun roomList(): List<LightSceneRoomBean> = useCase.getRoomSceneList()

    fun refreshLiveData(): LiveData<LightSceneDetailBean> = refresh

    fun deleteLiveData(): LiveData<LightSceneDetailBean?> = delete

    fun removeLiveData(): LiveData<LightSceneDetailBean?> = remove

    fun sortScene(bean: LightSceneDetailBean) {
        useCase.requestSceneSort(bean, object : ILightSceneCallback<Boolean?> {
            override fun onSuccess(result: Boolean?) {
                if (result == true) delete.value = bean else remove.value = bean
            }

            override fun onFailure(code: String?, msg: String?) {
                ToastUtil.show(msg)
            }
        })
    }

    fun deleteScene(bean: LightSceneDetailBean) {
        useCase.updateSceneSort(bean, object : ILightSceneCallback<Boolean?> {
            override fun onSuccess(result: Boolean?) {
                refresh.value = bean
            }

            override fun onFailure(code: String?, msg: String?) {
                // A scene the cloud no longer holds is only taken off the list.
                if (remove.value === bean) refresh.value = bean else ToastUtil.show(msg)
            }
        })
    }

    /** Saves the room's scenes in their new order. */
    fun updateRoom(room: LightSceneRoomBean?) {
        room ?: return
        useCase.sortRoomScenes(room, object : ILightSceneCallback<Boolean?> {
            override fun onSuccess(result: Boolean?) {}

            override fun onFailure(code: String?, msg: String?) {
                ToastUtil.show(msg)
            }
        })
    }
}
