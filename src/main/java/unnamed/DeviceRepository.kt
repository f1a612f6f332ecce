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
