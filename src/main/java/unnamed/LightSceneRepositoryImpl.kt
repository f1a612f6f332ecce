package unnamed

import com.calverex.light.android.callback.IThingLightResultCallback
import com.calverex.light.android.scene.bean.ThingLightEntityBean
import com.calverex.sdk.scene.ThingLightSceneSdk
import com.calverex.smart.light.scene.api.repository.LightSceneRepository
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Distributed light scenes: no API or SDK call in the tree says which distributed types a room can have, and no
 * stand-in device runs scenes itself, so a room offers none.
 */
class LightSceneRepositoryImpl @Inject constructor() : LightSceneRepository {
    override suspend fun getSceneCreatable(roomId: Long) = LightSceneRepository.SceneCreatable(emptyList())

    /** The SDK's entities of the room for the scene type, in the current home (as the rhythm repository asks for type 4). */
    override suspend fun getSceneEntities(roomId: Long, sceneType: Int): List<ThingLightEntityBean> = suspendCoroutine { cont ->
        ThingLightSceneSdk.getThingLightSceneManagerInstance().getSupportEntityListBySceneType(
            AppContextProvider.currentHomeId(), roomId.toString(), sceneType,
            object : IThingLightResultCallback<List<ThingLightEntityBean>> {
                override fun onSuccess(result: List<ThingLightEntityBean>?) {
                    cont.resume(result ?: emptyList())
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    cont.resumeWithException(ApiException(errorCode, errorMsg))
                }
            })
    }
}
