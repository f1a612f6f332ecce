/*
 * Turns the lighting SDK's callback-based scene detail lookup, for a home id and scene id, into a
 * single suspend call that returns the SDK's scene bean.
 */
package unnamed

import com.calverex.light.android.callback.IThingLightResultCallback
import com.calverex.light.android.scene.bean.ThingLightSceneBean
import com.calverex.sdk.scene.ThingLightSceneSdk
import com.calverex.smart.light.scene.api.repository.LightSceneDetailRepository
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/** The lighting SDK's scene detail as a suspend call; a refusal is an [ApiException]. */
class LightSceneDetailRepositoryImpl @Inject constructor() : LightSceneDetailRepository {
    /**
     * suspendCoroutine is not cancellable, so cancelling the caller does not stop the wait for the
     * SDK's answer; a continuation can resume only once, so a second SDK callback would throw.
     */
    override suspend fun getSceneDetail(homeId: Long, sceneId: String): ThingLightSceneBean = suspendCoroutine { cont ->
        ThingLightSceneSdk.getThingLightSceneManagerInstance().getLightSceneDetail(homeId, sceneId,
            object : IThingLightResultCallback<ThingLightSceneBean> {
                override fun onSuccess(result: ThingLightSceneBean) {
                    cont.resume(result)
                }

                override fun onFailure(code: String?, msg: String?) {
                    cont.resumeWithException(ApiException(code, msg))
                }
            })
    }
}
