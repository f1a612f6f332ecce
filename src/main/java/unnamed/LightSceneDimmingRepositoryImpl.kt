/*
 * Sorts a room's dimming scenes by subtype and lists which dimming types the room offers, and
 * wraps three callback-based requests on LightSceneBusiness. getDimmingScenes works synchronously
 * on the room held by LightSceneDataManager. getImplicitGroups and getAbnormalDeviceCount suspend
 * through suspendCoroutine until their callback resumes them, with null or 0 on failure instead of
 * an error. retryAbnormalDevices does not wait for a result, and its callback only logs failures.
 */
package unnamed

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.light.scene.api.bean.DimingScenesBean
import com.calverex.smart.light.scene.api.bean.DimmingType
import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean
import com.calverex.smart.light.scene.api.bean.LightSceneImplicitGroup
import com.calverex.smart.light.scene.api.bean.LightSceneRoomCount
import com.calverex.smart.light.scene.api.bean.LightSceneSubType
import com.calverex.smart.light.scene.api.repository.LightSceneDimmingRepository
import com.calverex.smart.light.scene.core.data.LightSceneDataManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import javax.inject.Inject

class LightSceneDimmingRepositoryImpl @Inject constructor() : LightSceneDimmingRepository{
    /**
     * One request source per repository instance, shared by all three network methods.
     */
    private val dataSource = LightSceneBusiness()
    override fun getDimmingScenes(roomId: Long): DimingScenesBean {
        // The room is looked up by the string form of roomId, and the result is used below without
        // a null check.
        val roomById = LightSceneDataManager.getInstance().getRoomById(roomId.toString())
        val dimmingTypes = mutableListOf<DimmingType>()
        // The bean holds the same mutable dimmingTypes list that the checks below append to.
        val dimingScenesBean = DimingScenesBean(dimmingTypes, null, null, null)

        val dimingWhiteSceneList = mutableListOf<LightSceneDetailBean>()
        val dimingStepSceneList = mutableListOf<LightSceneDetailBean>()

        roomById.dimmingSceneList?.forEach { scene ->
            when (scene.subType) {
                LightSceneSubType.COLOUR_VALUE -> {
                    // Only one colour scene is kept, so with several COLOUR_VALUE scenes the last
                    // one in the list wins.
                    dimingScenesBean.dimingColorScene = scene
                }

                // Temperature and brightness scenes are both grouped as white dimming.
                LightSceneSubType.TEMP_VALUE, LightSceneSubType.BRIGHT_VALUE -> {
                    dimingWhiteSceneList.add(scene)
                }

                LightSceneSubType.HUE_STEP_ADD, LightSceneSubType.HUE_STEP_REDUCE,
                LightSceneSubType.TEMP_STEP_ADD, LightSceneSubType.TEMP_STEP_REDUCE,
                LightSceneSubType.BRIGHT_STEP_ADD, LightSceneSubType.BRIGHT_STEP_REDUCE,
                LightSceneSubType.SATURATION_STEP_ADD, LightSceneSubType.SATURATION_STEP_REDUCE,
                -> {
                    dimingStepSceneList.add(scene)
                }

                else -> {}
            }
        }

        dimingScenesBean.dimingWhiteScene = dimingWhiteSceneList
        dimingScenesBean.dimingStepScene = dimingStepSceneList

        // The order of these checks fixes the order of the types; a room with one BRIGHT_VALUE and
        // one HUE_STEP_ADD scene yields [WHITE, STEPPER].
        if (dimingScenesBean.dimingWhiteScene?.isNotEmpty() == true) {
            dimmingTypes.add(DimmingType.WHITE)
        }
        if (dimingScenesBean.dimingColorScene != null) {
            dimmingTypes.add(DimmingType.COLOUR)
        }
        if (dimingScenesBean.dimingStepScene?.isNotEmpty() == true) {
            dimmingTypes.add(DimmingType.STEPPER)
        }

        dimingScenesBean.dimmingTypes = dimmingTypes
        return dimingScenesBean
    }

    override suspend fun getImplicitGroups(roomId: Long): List<LightSceneImplicitGroup>? {
        // The callback must resume exactly once, since a second resume of a suspendCoroutine
        // continuation throws.
        return suspendCoroutine { continuation ->
            dataSource.getImplicitGroups(roomId, ImplicitGroupCallback(continuation))
        }
    }

    /**
     * Returns before the request finishes, so the caller gets no result or failure signal.
     */
    override fun retryAbnormalDevices(roomId: Long) {
        dataSource.retryAbnormalDevices(roomId, RoomAbnormalRetryCallback())
    }

    /**
     * Returns 0 for a failed request and for an empty result alike, so 0 does not tell the two
     * apart.
     */
    override suspend fun getAbnormalDeviceCount(roomId: Long): Int {
        return suspendCoroutine { continuation ->
            dataSource.getAbnormalDeviceCount(roomId, RoomAbnormalCountCallback(continuation))
        }
    }

    companion object {
        /**
         * Shared with the nested callback classes, which log under it.
         */
        private const val TAG = "DefaultLightSceneDimmingRepository"
    }

    /**
     * Resumes the waiting getAbnormalDeviceCount with the count from the response, or 0.
     */
    private class RoomAbnormalCountCallback(
        private val continuation: Continuation<Int>,
    ) : Business.ResultListener<ArrayList<LightSceneRoomCount>> {
        override fun onFailure(
            businessResponse: BusinessResponse?,
            result: ArrayList<LightSceneRoomCount>?,
            apiName: String?,
        ) {
            L.e(
                TAG, "queryRoomAbnormalDeviceCount " +
                        "Error:${businessResponse?.errorCode}, ${businessResponse?.errorMsg}"
            )
            continuation.resume(0)
        }

        override fun onSuccess(
            businessResponse: BusinessResponse?,
            result: ArrayList<LightSceneRoomCount>?,
            apiName: String?,
        ) {
            if (result.isNullOrEmpty()) {
                continuation.resume(0)
                return
            }
            // Only the first entry is read, and any further room counts in the list are ignored.
            continuation.resume(result[0].abnormalDeviceCount)
        }
    }


    /**
     * Resumes the waiting getImplicitGroups with the returned list, or null on failure.
     */
    private class ImplicitGroupCallback(
        private val continuation: Continuation<List<LightSceneImplicitGroup>?>,
    ) : Business.ResultListener<ArrayList<LightSceneImplicitGroup>> {
        override fun onFailure(
            businessResponse: BusinessResponse?,
            result: java.util.ArrayList<LightSceneImplicitGroup>?,
            apiName: String?,
        ) {
            L.e(
                TAG, "queryRoomImplicitGroup " +
                        "Error:${businessResponse?.errorCode}, ${businessResponse?.errorMsg}"
            )
            continuation.resume(null)
        }

        override fun onSuccess(
            businessResponse: BusinessResponse?,
            result: java.util.ArrayList<LightSceneImplicitGroup>?,
            apiName: String?,
        ) {
            // A successful response with a null list also resumes with null, the same as a
            // failure.
            continuation.resume(result)
        }
    }

    /**
     * Its only effect is logging failures, as success is ignored.
     */
    private class RoomAbnormalRetryCallback : Business.ResultListener<Boolean> {
        override fun onFailure(
            businessResponse: BusinessResponse?,
            result: Boolean?,
            apiName: String?,
        ) {
            L.e(
                TAG, "roomAbnormalDeviceRetry: ${businessResponse?.errorCode} : " +
                        "${businessResponse?.errorMsg}"
            )
        }

        override fun onSuccess(
            businessResponse: BusinessResponse?,
            result: Boolean?,
            apiName: String?,
        ) = Unit
    }
}
