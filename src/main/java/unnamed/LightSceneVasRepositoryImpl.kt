/*
 * Turns the lighting scene SDK's callback calls into suspend functions. Each call starts one
 * request and suspends until a callback fires. On success it resumes with the result. On failure
 * it resumes with an ApiException3 that holds the code and message. Support checks and key-point
 * queries create a new SDK manager on each call. Info fetches and initialization go through the
 * shared LightSceneVasManager singleton. No state is kept between calls.
 */
package unnamed

import com.calverex.light.android.callback.IThingLightResultCallback
import com.calverex.light.android.scene.bean.ThingLightBizSupportBean
import com.calverex.light.android.scene.bean.ThingLightVasInfoBean
import com.calverex.light.android.scene.bean.ThingLightVasKeyPointBean
import com.calverex.sdk.scene.ThingLightSceneSdk
import com.calverex.smart.light.scene.api.bean.LightSceneVasUIBean
import com.calverex.smart.light.scene.api.repository.LightSceneVasRepository
import com.calverex.smart.light.scene.core.R
import com.calverex.smart.light.scene.core.data.LightSceneVasManager
import com.calverex.smart.sdk.ThingSdk
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * [LightSceneVasRepository] 的实现，将照明场景 SDK 的回调式接口转换为挂起函数。
 */
class LightSceneVasRepositoryImpl @Inject constructor() : LightSceneVasRepository {

    /**
     * suspendCoroutine can be resumed only once, so a second SDK callback would throw
     * IllegalStateException. A callback that never fires leaves the caller suspended, with no
     * timeout and no cancellation.
     */
    override suspend fun checkBizSupport(): Boolean = suspendCoroutine { continuation ->
        val spaceCode = ThingSdk.getApplication().resources
            .getInteger(R.integer.lightSceneIntegerId)
            .toString()
        val manager = ThingLightSceneSdk.newLightVasManagerInstance()
        val callback = object : IThingLightResultCallback<ArrayList<ThingLightBizSupportBean>> {
            override fun onSuccess(beans: ArrayList<ThingLightBizSupportBean>?) {
                // The result is true only when some non-null entry has bizCode "app_scene_lib" and
                // isSupport set. A null list, or a list with no such entry, gives false.
                val supported = beans?.any {
                    it != null && it.bizCode == "app_scene_lib" && it.isSupport
                } ?: false
                continuation.resume(supported)
            }

            override fun onFailure(errCode: String, error: String) {
                continuation.resumeWithException(ApiException3(errCode, error))
            }
        }

        manager.checkBizSupport(spaceCode, 3, "app_scene_lib", callback)
    }

    override suspend fun fetchVasInfo(): LightSceneVasUIBean = suspendCoroutine { continuation ->
        LightSceneVasManager.getInstance().fetchVasInfo(object :
            LightSceneVasManager.SceneVasRequestListener {
            override fun onLoaded(bean: LightSceneVasUIBean) {
                continuation.resume(bean)
            }

            override fun onError(errorCode: String?, error: String?) {
                continuation.resumeWithException(ApiException3(errorCode, error))
            }
        })
    }

    override suspend fun getRoomVasKeyPoints(
        roomId: Long,
        vasCodes: String
    ): List<ThingLightVasKeyPointBean>? = suspendCoroutine { continuation ->
        val manager = ThingLightSceneSdk.newLightVasManagerInstance()
        manager.getRoomVasKeyPoint(roomId, vasCodes, object :
            IThingLightResultCallback<ArrayList<ThingLightVasKeyPointBean>> {
            override fun onSuccess(beans: ArrayList<ThingLightVasKeyPointBean>?) {
                // A null list is returned as null, not as an empty list, which fits the nullable
                // return type.
                continuation.resume(beans)
            }

            override fun onFailure(code: String?, error: String?) {
                continuation.resumeWithException(ApiException3(code, error))
            }
        })
    }

    /**
     * This method does not wait for a callback; it returns as soon as the singleton call returns.
     */
    override suspend fun markInitialized() {
        LightSceneVasManager.getInstance().markInitialized()
    }

    override suspend fun fetchAiVasInfo(): ThingLightVasInfoBean = suspendCoroutine { continuation ->
        LightSceneVasManager.getInstance().fetchAiVasInfo(object :
            IThingLightResultCallback<ThingLightVasInfoBean> {
            override fun onSuccess(vasInfo: ThingLightVasInfoBean?) {
                // A null result is replaced by a new bean with an empty VasInfoValue, so callers
                // always get a non-null value.
                val result = vasInfo
                    ?: ThingLightVasInfoBean().apply { value = ThingLightVasInfoBean.VasInfoValue() }
                continuation.resume(result)
            }

            override fun onFailure(code: String?, error: String?) {
                continuation.resumeWithException(ApiException3(code, error))
            }
        })
    }
}
