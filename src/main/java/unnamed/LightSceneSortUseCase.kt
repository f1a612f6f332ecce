/*
 * Forwards light-scene operations to ILightSceneSortRepository, always using
 * AppContextProvider.homeId as the home. requestSceneSort asks the repository whether the scene
 * code exists. updateSceneSort deletes the scene. sortRoomScenes sends a room's scene codes in
 * their current order. Deleting and sorting record a tracking event first.
 */
package unnamed

import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean
import com.calverex.smart.light.scene.api.bean.LightSceneRoomBean
import com.calverex.smart.light.scene.api.callback.ILightSceneCallback
import com.calverex.smart.light.scene.api.repository.ILightSceneSortRepository
import com.calverex.smart.light.scene.core.data.LightSceneDataManager

import java.util.ArrayList

class LightSceneSortUseCase(private val repository: ILightSceneSortRepository) {

    fun requestSceneSort(bean: LightSceneDetailBean, callback: ILightSceneCallback<Boolean?>?) {
        repository.checkSceneExists(AppContextProvider.homeId, bean.code, callback)
    }

    fun updateSceneSort(bean: LightSceneDetailBean, callback: ILightSceneCallback<Boolean?>?) {
        LightSceneEventTracker.trackEvent("thing_NswAfehC3M4qqhLB6SNkQQmyE2ajyuLn")
        repository.deleteLightScene(bean, AppContextProvider.homeId, callback)
    }

    /**
     * Copies the manager's rooms into a new ArrayList, so callers can reorder or change the
     * returned list without touching the manager's list.
     */
    fun getRoomSceneList(): MutableList<LightSceneRoomBean> {
        var list: List<LightSceneRoomBean> = LightSceneDataManager.getInstance().getRooms()
        var rooms: MutableList<LightSceneRoomBean> = ArrayList()
        for (roomSceneBean in list) {
            rooms.add(roomSceneBean)
        }
        return rooms
    }

    fun sortRoomScenes(roomSceneBean: LightSceneRoomBean, callback: ILightSceneCallback<Boolean?>?) {
        LightSceneEventTracker.trackEvent("thing_c1n9yIcMDVasPSOTW0qeOgFOWjYPS4Qc")
        var sceneCodes = ArrayList<String>()

        // Codes keep the order of sceneList, so the repository receives the room's scenes in that
        // order.
        roomSceneBean.sceneList.forEach() { scene ->
            sceneCodes.add(scene.code)
        }

        // The room id is sent as its string form.
        repository.sortRoomScenes(AppContextProvider.homeId, roomSceneBean.roomBean.roomId.toString(), sceneCodes, callback)
    }

}
