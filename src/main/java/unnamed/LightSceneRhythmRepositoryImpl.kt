/*
 * Bridges the scene SDK's callback API into suspend functions: each method starts one manager call
 * and suspends until the callback resumes the coroutine with the returned list, or with an
 * ApiException built from the error code and message. suspendCoroutine has no cancellation hook,
 * so a caller waits until the SDK answers, and a second callback for the same call would throw
 * IllegalStateException.
 */
package unnamed

import com.calverex.light.android.callback.IThingLightResultCallback
import com.calverex.light.android.scene.bean.ThingLightEntityBean
import com.calverex.light.android.scene.bean.ThingLightRhythmNodeBean
import com.calverex.sdk.scene.ThingLightSceneSdk
import com.calverex.smart.light.scene.api.repository.LightSceneRhythmRepository
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class LightSceneRhythmRepositoryImpl @Inject constructor() : LightSceneRhythmRepository {
    /**
     * Uses the current home id from AppContextProvider, sends the room id as a string and passes
     * the fixed value 4 as the scene type argument.
     */
    override suspend fun getEntityList(
        roomId: Long
    ): List<ThingLightEntityBean> = suspendCoroutine { cont ->
        ThingLightSceneSdk.getThingLightSceneManagerInstance().getSupportEntityListBySceneType(
            AppContextProvider.currentHomeId(),
            roomId.toString(),
            4,
            object : IThingLightResultCallback<List<ThingLightEntityBean>> {
                override fun onSuccess(result: List<ThingLightEntityBean>?) {
                    // A null success result becomes an empty list, so callers never receive null.
                    cont.resume(result ?: emptyList())
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    cont.resumeWithException(ApiException(errorCode, errorMsg))
                }
            }
        )
    }

    /**
     * The nullable coordinates and room id are handed to the SDK unchanged.
     */
    override suspend fun getRhythmNodes(
        mode: Int,
        longitude: Double?,
        latitude: Double?,
        roomId: Long?
    ): List<ThingLightRhythmNodeBean> = suspendCoroutine { cont ->
        ThingLightSceneSdk.getThingLightSceneManagerInstance().getLightSceneRhythmModeNodes(
            mode,
            longitude,
            latitude,
            roomId,
            object : IThingLightResultCallback<List<ThingLightRhythmNodeBean>> {
                override fun onSuccess(result: List<ThingLightRhythmNodeBean>?) {
                    cont.resume(result ?: emptyList())
                }

                // Unlike the entity callback, this one accepts a nullable code and message, which
                // go into ApiException as they are.
                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    cont.resumeWithException(ApiException(errorCode, errorMsg))
                }
            }
        )
    }
}
