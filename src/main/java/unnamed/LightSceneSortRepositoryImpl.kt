/*
 * Adapts the lighting SDK's scene manager to the sort page's callback interface. Existence is
 * judged by fetching the scene detail. Sorting and deleting pass the SDK's results and errors
 * straight through one relay class.
 */
package unnamed

import com.calverex.light.android.callback.IThingLightResultCallback
import com.calverex.light.android.scene.bean.ThingLightSceneBean
import com.calverex.sdk.scene.ThingLightSceneSdk
import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean
import com.calverex.smart.light.scene.api.callback.ILightSceneCallback
import com.calverex.smart.light.scene.api.repository.ILightSceneSortRepository

/**
 * The light scenes' order on the cloud (the lighting SDK): whether the cloud still holds a scene, a room's scenes
 * put in order, and a scene taken out of its room's list, which deletes it.
 */
class LightSceneSortRepositoryImpl : ILightSceneSortRepository {
    /**
     * This is a getter rather than a stored field, so each use asks the SDK for its manager
     * instance again.
     */
    private val manager get() = ThingLightSceneSdk.getThingLightSceneManagerInstance()

    override fun checkSceneExists(homeId: Long, sceneCode: String?, callback: ILightSceneCallback<Boolean?>?) {
        manager.getLightSceneDetail(homeId, sceneCode, object : IThingLightResultCallback<ThingLightSceneBean> {
            override fun onSuccess(result: ThingLightSceneBean?) {
                callback?.onSuccess(result != null)
            }

            override fun onFailure(code: String?, msg: String?) {
                // Any failure, a network error included, is reported as "not present" rather than
                // as a failure.
                callback?.onSuccess(false)
            }
        })
    }

    override fun sortRoomScenes(homeId: Long, roomId: String, sceneCodes: List<String>, callback: ILightSceneCallback<Boolean?>?) {
        // roomId arrives as a string and is parsed here; a non-numeric id throws
        // NumberFormatException before the SDK is called.
        manager.sortLightScene(homeId, roomId.toLong(), sceneCodes, Relay(callback))
    }

    override fun deleteLightScene(bean: LightSceneDetailBean, homeId: Long, callback: ILightSceneCallback<Boolean?>?) {
        manager.deleteLightScene(homeId, bean.code, Relay(callback))
    }

    /**
     * Both methods accept a null callback, in which case the result is dropped.
     */
    private class Relay(private val callback: ILightSceneCallback<Boolean?>?) : IThingLightResultCallback<Boolean> {
        override fun onSuccess(result: Boolean?) {
            callback?.onSuccess(result)
        }

        override fun onFailure(code: String?, msg: String?) {
            callback?.onFailure(code, msg)
        }
    }
}
