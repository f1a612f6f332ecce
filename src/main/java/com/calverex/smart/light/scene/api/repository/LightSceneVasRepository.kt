package com.calverex.smart.light.scene.api.repository

import com.calverex.light.android.scene.bean.ThingLightVasInfoBean
import com.calverex.light.android.scene.bean.ThingLightVasKeyPointBean
import com.calverex.smart.light.scene.api.bean.LightSceneVasUIBean
import com.calverex.smart.light.scene.core.data.LightSceneVasManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The light scenes' value-added service: whether the space supports it, its state, a room's key points. */
interface LightSceneVasRepository {
    suspend fun checkBizSupport(): Boolean

    suspend fun fetchVasInfo(): LightSceneVasUIBean

    suspend fun getRoomVasKeyPoints(roomId: Long, vasCodes: String): List<ThingLightVasKeyPointBean>?

    /** The room's key points of those codes, as the service answers them; none when it refuses. */
    suspend fun getCacheValue(roomId: Long, vasCodes: String): List<ThingLightVasKeyPointBean>? =
        try {
            getRoomVasKeyPoints(roomId, vasCodes)
        } catch (e: Exception) {
            null
        }

    suspend fun markInitialized()

    suspend fun fetchAiVasInfo(): ThingLightVasInfoBean

    /** The service's state last answered (kept on the phone by LightSceneVasManager); off when none was. */
    fun getVasInfo(): StateFlow<ThingLightVasInfoBean.VasInfoValue> =
        MutableStateFlow(LightSceneVasManager.getInstance().loadCachedVasInfo()?.value ?: ThingLightVasInfoBean.VasInfoValue())
}
