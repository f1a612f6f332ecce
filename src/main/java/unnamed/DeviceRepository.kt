package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.DeviceBusinessDataManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The detail page's device repository (the name DeviceDetailViewModel makes): DeviceRepositoryImpl,
 * plus the gateway migration state and the firmware list through the device managers.
 */
class DeviceRepository : DeviceRepositoryImpl() {
    companion object {
        /** The device list's data service (told when the home's devices are loaded); null when none is registered. */
        @JvmStatic
        fun deviceDataService(): com.calverex.smart.device.list.api.service.AbsDeviceDataService? =
            com.calverex.smart.common.ktx.serviceOf()

        /** The home's device [devId] as the SDK holds it, null when there is none. */
        @JvmStatic
        fun findDeviceById(devId: String): com.calverex.smart.sdk.bean.DeviceBean? =
            com.calverex.smart.home.sdk.ThingHomeSdk.getDataInstance().getDeviceBean(devId)

        /** The home's device [devId] (the device router's name for [findDeviceById]). */
        @JvmStatic
        fun getDeviceBean(devId: String): com.calverex.smart.sdk.bean.DeviceBean? = findDeviceById(devId)

        /** The group [groupId] as the SDK holds it, null when there is none. */
        @JvmStatic
        fun getGroupBean(groupId: Long): com.calverex.smart.sdk.bean.GroupBean? =
            com.calverex.smart.home.sdk.ThingHomeSdk.getDataInstance().getGroupBean(groupId)

        /** A device's data point page on its action at [index] (the edited device action page). */
        @JvmStatic
        fun openDatapointDetail(
            activity: android.app.Activity,
            devId: String,
            sceneAction: com.calverex.smart.scene.model.action.SceneAction?,
            index: Int?,
            bizType: Int?,
        ) = com.calverex.smart.scene.device.datapoint.EditActionDatapointListActivity.start(
            activity, devId, com.calverex.smart.scene.model.constant.DeviceType.COMMON_DEVICE, index, sceneAction, null, false, bizType, null,
        )

        /** The devices of the group [groupId], null when the SDK holds no such group. */
        @JvmStatic
        fun getDevicesInGroup(groupId: Long): List<com.calverex.smart.sdk.bean.DeviceBean>? {
            val data = com.calverex.smart.home.sdk.ThingHomeSdk.getDataInstance()
            return if (data.getGroupBean(groupId) == null) null else data.getGroupDeviceList(groupId).orEmpty()
        }

        /** The text with the name of the room that holds the group [groupId] (and its tag's name) before it. */
        @JvmStatic
        fun buildRoomPrefix(text: String, groupId: Long, roomTags: List<com.calverex.smart.scene.model.RoomTag>?): String {
            val room = RelationUtils.familyService()?.roomList.orEmpty().firstOrNull { r -> r.groupList.orEmpty().any { it.id == groupId } }
            return if (room == null) text else "${roomPrefix(room, roomTags)}$text"
        }

        /** The caption with the name of the room that holds the device [devId] (and its tag's name) before it. */
        @JvmStatic
        fun decorateDeviceCaption(
            caption: android.text.SpannableStringBuilder,
            devId: String,
            roomTags: List<com.calverex.smart.scene.model.RoomTag>?,
        ): android.text.SpannableStringBuilder {
            val room = RelationUtils.familyService()?.roomList.orEmpty().firstOrNull { r -> r.deviceList.orEmpty().any { it.devId == devId } }
                ?: return caption
            return android.text.SpannableStringBuilder(roomPrefix(room, roomTags)).append(caption)
        }

        private fun roomPrefix(room: com.calverex.smart.home.sdk.bean.RoomBean, roomTags: List<com.calverex.smart.scene.model.RoomTag>?): String {
            val tag = roomTags?.let { RelationUtils.findRoomTagById(room.roomId, it) }?.takeIf { it.roomGroupId != 0L }
            return (tag?.roomGroupName?.let { "$it / " } ?: "") + room.name.orEmpty() + " | "
        }
    }

    private val migrationManager by lazy { DeviceBusinessDataManager.getInstance().migrationManager }

    override fun onDestroy() {
        super.onDestroy()
        migrationManager.onDestroy()
    }

    /** A failed query throws, carrying the cloud's message. */
    override suspend fun queryTransferStatus(devId: String): Boolean = suspendCancellableCoroutine { cont ->
        migrationManager.isSupportedMigrationWithGwId(devId, object : Business.ResultListener<Boolean> {
            override fun onFailure(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                cont.resumeWithException(IllegalStateException(response?.errorMsg))
            }

            override fun onSuccess(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                cont.resume(result == true)
            }
        })
    }

    override suspend fun getOtaStatus(context: android.content.Context, devId: String): OtaUpgradeStatus? =
        suspendCancellableCoroutine { cont ->
            OtaUseCaseManager.getInstance().otaUseCase.forDevice(devId).getUpgradeInfo(
                object : com.calverex.smart.sdk.api.IThingDataCallback<List<com.calverex.smart.android.device.bean.UpgradeInfoBean>> {
                    override fun onSuccess(result: List<com.calverex.smart.android.device.bean.UpgradeInfoBean>?) {
                        cont.resume(OtaUpgradeStatus.of(result ?: emptyList()))
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        cont.resumeWithException(IllegalStateException(errorMessage))
                    }
                })
        }
}
