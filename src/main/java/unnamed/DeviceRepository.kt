package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.DeviceBusinessDataManager
import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device.evaluation.plug.api.AbsDeviceEvaluationService
import com.calverex.smart.device.evaluation.plug.api.IDeviceEvaluationCallback
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** The detail page's device repository: it reads the device cache and asks the cloud through the device managers. */
class DeviceRepository : IDeviceRepository {
    private val migrationManager by lazy { DeviceBusinessDataManager.getInstance().migrationManager }

    private val business by lazy { SmartHomeBusiness() }

    override fun onDestroy() {
        migrationManager.onDestroy()
        business.onDestroy()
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

    override suspend fun queryEvaluationVisible(devId: String): Boolean? {
        val service = ServiceManager.getInstance().findService(AbsDeviceEvaluationService::class.java.name)
            as AbsDeviceEvaluationService? ?: return null
        return suspendCancellableCoroutine { cont ->
            service.getDeviceSupportEvaluation(devId, object : IDeviceEvaluationCallback<Boolean> {
                override fun onSuccess(data: Boolean?) {
                    cont.resume(data)
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    cont.resumeWithException(IllegalStateException(errorMsg))
                }
            })
        }
    }

    override suspend fun getRecommendGoods(site: String, pid: String): com.calverex.smart.device.detail.bean.RecommendGoodsBean? =
        suspendCancellableCoroutine { cont ->
            business.queryRecommendGoods(site, pid, object : Business.ResultListener<com.calverex.smart.device.detail.bean.RecommendGoodsBean> {
                override fun onFailure(response: BusinessResponse?, result: com.calverex.smart.device.detail.bean.RecommendGoodsBean?, apiName: String?) {
                    cont.resumeWithException(IllegalStateException(response?.errorMsg))
                }

                override fun onSuccess(response: BusinessResponse?, result: com.calverex.smart.device.detail.bean.RecommendGoodsBean?, apiName: String?) {
                    cont.resume(result)
                }
            })
        }

    override suspend fun getInstruction(pid: String): InstructionBean? = suspendCancellableCoroutine { cont ->
        business.queryInstructions(pid, object : Business.ResultListener<InstructionBean> {
            override fun onFailure(response: BusinessResponse?, result: InstructionBean?, apiName: String?) {
                cont.resumeWithException(IllegalStateException(response?.errorMsg))
            }

            override fun onSuccess(response: BusinessResponse?, result: InstructionBean?, apiName: String?) {
                cont.resume(result)
            }
        })
    }
}
