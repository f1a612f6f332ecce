/*
 * Loads one room and the scenes that can go in it, then saves the chosen scenes back. Results are
 * exposed as state LiveData and errors as toast LiveData. loadRoom fetches the room through the
 * family service, stores and publishes it, and only then calls loadScenes. loadScenes keeps the
 * manual scenes whose outOfWork is not 1 and turns each into a SceneInRoom entry. saveScenes sends
 * the chosen rule IDs to the repository and publishes UPDATE_SUCCESS or the error message. Every
 * update uses postValue, so the callbacks can run on any thread.
 */
package unnamed

import androidx.lifecycle.ViewModel

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.bean.RoomInfoBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.api.IThingNewScenePlugin
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType

class RoomScenesViewModel : ViewModel() {
    companion object {
        /**
         * The value posted to getSaveStatus after the repository reports success.
         */
        private const val UPDATE_SUCCESS = 20
    }

    /**
     * Resolved from PluginManager when the ViewModel is constructed, not lazily like repository
     * and familyService below.
     */
    private val sceneService = PluginManager.service(IThingNewScenePlugin::class.java).sceneServiceInstance()
    var homeId = 0L
    var roomId = 0L
    private var room: RoomInfoBean? = null
    private var roomLive = StateLiveData<RoomInfoBean>()
    /**
     * Each *View field refers to the same object as its backing LiveData, and the public getters
     * return these.
     */
    private var roomLiveView: StateLiveData<RoomInfoBean> = roomLive

    private var scenesLive = StateLiveData<List<RoomInfoBean.SceneInRoom>>()
    private var scenesLiveView: StateLiveData<List<RoomInfoBean.SceneInRoom>> = scenesLive

    private var errorLive = ToastLiveData<String>()
    private var errorLiveView: ToastLiveData<String> =errorLive

    private var scenesBound = false

    private var saveErrorLive = ToastLiveData<String>()
    private var saveErrorLiveView: ToastLiveData<String> =saveErrorLive

    private var saveStatusLive = StateLiveData<Int>()
    private var saveStatusLiveView: StateLiveData<Int> = saveStatusLive

    fun getScenes() = scenesLiveView

    fun getSaveError() = saveErrorLiveView

    fun getSaveStatus() = saveStatusLiveView

    fun getErrorMsg() = errorLiveView

    fun getRoom() = roomLiveView

    fun setRoom(room: RoomInfoBean?) {
        this.room = room
    }

    private val repository by lazy { RoomSceneRepository() }
    private val familyService by lazy { serviceOf(AbsFamilyService::class) }

    fun loadScenes(homeId: Long) {
        // Errors in this call go to saveErrorLive, not errorLive, so observers of getSaveError
        // also receive scene-loading failures.
        sceneService.j().q(homeId, object : IResultCallback<List<NormalScene>> {
            override fun onSuccess(result: List<NormalScene>?) {
                // Scenes that are not manual, and scenes with outOfWork equal to 1, are dropped.
                // If five scenes arrive and two are automations, at most three are posted. A null
                // result posts nothing.
                val scenes = result?.filter { it.sceneType() == SceneType.SCENE_TYPE_MANUAL && it.outOfWork !=1 }
                    ?.map {
                        RoomInfoBean.SceneInRoom().apply {
                            ruleId = it.id
                            ruleName = it.name
                            background = it.displayColor
                            icon = it.coverIcon
                        }
                    }
                scenes?.let {
                    scenesLive.postValue(it)
                }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                saveErrorLive.postValue(errorMessage)
            }
        })
    }

    fun loadRoom(homeId: Long, roomId: Long) {
        this.homeId = homeId
        // If the family service, homeProxy or home is null, the call is skipped and no LiveData
        // changes. Only homeId is updated.
        familyService?.homeProxy?.getThingHome(homeId)?.queryRoomDevSceneList(
            roomId,
            object : IThingResultCallback<RoomInfoBean> {
                override fun onSuccess(result: RoomInfoBean?) {
                    this@RoomScenesViewModel.room = result
                    result?.let {
                        roomLive.postValue(it)
                    }
                    // Scenes load after every successful room query, even when the result is null.
                    // This keeps the two requests in order.
                    loadScenes(homeId)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    errorLive.postValue(errorMessage)
                }
            })
    }

    fun saveScenes(homeId: Long, roomId: Long, ruleList: List<RoomInfoBean.SceneInRoom>) {
        // The repository receives each rule's ruleId as a String.
        val scenes: List<String> = ruleList.map { it.ruleId.toString() }
        repository.saveRoomScenes(homeId, roomId, scenes, object : Business.ResultListener<Boolean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                saveErrorLive.postValue(bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                // Success posts UPDATE_SUCCESS whatever bizResult holds, then sets scenesBound.
                saveStatusLive.postValue(UPDATE_SUCCESS)
                scenesBound = true
            }
        })
    }
}
