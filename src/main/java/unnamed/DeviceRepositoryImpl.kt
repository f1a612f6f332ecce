/*
 * Turns callback-based device services into suspend functions that return a single result. Each
 * method suspends with suspendCancellableCoroutine, wraps the continuation in
 * CancellableContinuationExtImpl, and hands that wrapper to a small nested callback class, which
 * resumes it with the success value or an Exception. The device info service is created with the
 * repository and is used by the goods, instruction, gateway and disable-reminder calls, and
 * onDestroy passes through to it. The offline reminder service is looked up once at construction.
 * The evaluation, third-control and OTA services are looked up from ServiceManager on every call.
 * When a needed service is missing, the coroutine is resumed with an error and no request is made.
 */
package unnamed

import android.content.Context
import com.calverex.device.tiny.business.plug.api.AbsDevTinyBusinessService
import com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean
import com.calverex.device.tiny.business.plug.api.callback.ITinyBusinessResultCallback
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device.detail.bean.RecommendGoodsBean
import com.calverex.smart.device.evaluation.plug.api.AbsDeviceEvaluationService
import com.calverex.smart.device.evaluation.plug.api.IDeviceEvaluationCallback
import com.calverex.smart.device.offlinereminder.usecase.api.callback.OfflineReminderCallBack
import com.calverex.smart.device.offlinereminder.usecase.api.service.AbsDevOfflineReminderService
import com.calverex.smart.panel.newota.manager.OTABaseCheckManager.CheckStatusEnum
import com.calverex.smart.panel.ota.api.IOTACheckResult
import com.calverex.smart.panel.ota.service.AbsOTACheckService
import com.calverex.smart.thingsmart_device_detail.api.IDeviceInfoService
import com.calverex.smart.thingsmart_device_detail.api.IResultCallback
import com.calverex.smart.thingsmart_device_detail.repo.CancellableContinuationExt
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class DeviceRepositoryImpl : IDeviceRepository {
    /**
     * Owned by this repository: onDestroy forwards to it, so calls made through it after onDestroy
     * depend on how the service behaves once destroyed.
     */
    private val deviceInfoService: IDeviceInfoService = DeviceInfoServiceImpl()
    /**
     * Looked up once, when the repository is built. If no reminder service is registered, this
     * stays null and every reminder call below fails at once instead of making the request.
     */
    private val offlineReminderService =
        ServiceManager.getInstance().findService(AbsDevOfflineReminderService::class.java.name) as AbsDevOfflineReminderService?

    override suspend fun getRecommendGoods(site: String, pid: String): RecommendGoodsBean =
        suspendCancellableCoroutine {
            // The continuation is resumed from whichever thread the service uses to call back; the
            // coroutine continues on its own dispatcher.
            deviceInfoService.getRecommendGoods(site, pid, RecommendGoodsCallback(CancellableContinuationExtImpl(it)))
        }

    override suspend fun getInstruction(pid: String): InstructionBean =
        suspendCancellableCoroutine {
            deviceInfoService.getInstruction(pid, InstructionCallback(CancellableContinuationExtImpl(it)))
        }

    /**
     * Resumes with the Boolean the service reports for the gateway id; a service error becomes an
     * Exception carrying only its message.
     */
    override suspend fun checkGatewayState(gwId: String): Boolean = suspendCancellableCoroutine {
        deviceInfoService.checkGatewayState(gwId, GatewayStateCallback(CancellableContinuationExtImpl(it)))
    }

    override suspend fun setWarnEnabled(devId: String, isWarn: Boolean): Boolean =
        suspendCancellableCoroutine {
            val ext = CancellableContinuationExtImpl(it)
            // ReminderWarnCallback, not WarnSetCallback, is the callback the reminder service
            // receives, so the result arrives as OfflineReminderCallBack data or an exception.
            val callback = ReminderWarnCallback(ext)
            // This callback is created but never handed to any service.
            WarnSetCallback(ext)
            // When the service is null, the error resume happens here and the safe call below does
            // nothing, so the continuation is resumed only once.
            if (offlineReminderService == null) ext.resumeError(Exception("null offlineReminderService"))
            offlineReminderService?.setWarnEnabled(
                devId,
                isWarn,
                callback
            )
        }

    override suspend fun disableReminder(devId: String): Boolean = suspendCancellableCoroutine {
        // Goes through deviceInfoService rather than the offline reminder service, so it still
        // makes a request when offlineReminderService is null.
        deviceInfoService.disableReminder(devId, DeviceBooleanCallback(CancellableContinuationExtImpl(it)))
    }

    override suspend fun checkEvaluation(devId: String): Boolean = suspendCancellableCoroutine {
        val ext = CancellableContinuationExtImpl(it)
        // Looked up anew on each call instead of being cached like offlineReminderService; the
        // cast to a nullable type turns a missing registration into null.
        val service = ServiceManager.getInstance().findService<Any?>(AbsDeviceEvaluationService::class.java.name)
            .let { it as AbsDeviceEvaluationService? }
        if (service == null) ext.resumeError(Exception("null absDeviceEvaluationService"))
        service?.getDeviceSupportEvaluation(devId, EvaluationCallback(ext))
    }

    override suspend fun getThirdControls(devId: String): List<ThirdControlBean> =
        suspendCancellableCoroutine {
            val ext = CancellableContinuationExtImpl(it)
            val service = ServiceManager.getInstance().findService<Any?>(AbsDevTinyBusinessService::class.java.name)
                .let { it as AbsDevTinyBusinessService? }
            // Same pattern as the reminder calls: error first, then a safe call that is skipped
            // when the service is null.
            if (service == null) ext.resumeError(Exception("null absDevTinyBusinessService"))
            service?.queryThirdControls(
                    devId, ThirdControlsCallback(ext)
                )
        }

    override suspend fun checkOfflineReminder(devId: String): Boolean =
        suspendCancellableCoroutine {
            val ext = CancellableContinuationExtImpl(it)
            // Same null guard as setWarnEnabled; ReminderUpdateCallback forwards the service's
            // Boolean unchanged.
            if (offlineReminderService == null) ext.resumeError(Exception("null offlineReminderService"))
            offlineReminderService?.checkOfflineReminder(
                devId, ReminderUpdateCallback(ext)
            )
        }

    override suspend fun queryReminderStatus(devId: String): Boolean = suspendCancellableCoroutine {
        val ext = CancellableContinuationExtImpl(it)
        // Same null guard; the Boolean status comes from ReminderStatusCallback.
        if (offlineReminderService == null) ext.resumeError(Exception("null offlineReminderService"))
        offlineReminderService?.queryReminderStatus(
            devId, ReminderStatusCallback(ext)
        )
    }

    override suspend fun getOfflineReminderText(): String = suspendCancellableCoroutine {
        val ext = CancellableContinuationExtImpl(it)
        // Takes no device id; the text comes back through StringReminderCallback as a non-null
        // String.
        if (offlineReminderService == null) ext.resumeError(Exception("null offlineReminderService"))
        offlineReminderService?.getOfflineReminderText(StringReminderCallback(ext))
    }

    override suspend fun checkOtaStatus(
        context: Context, devId: String
    ): CheckStatusEnum = suspendCancellableCoroutine {
        val ext: CancellableContinuationExt<CheckStatusEnum> = CancellableContinuationExtImpl(it)
        val callback = OtaCheckCallback(ext)
        val service = ServiceManager.getInstance().findService<Any?>(AbsOTACheckService::class.java.name)
            .let { it as AbsOTACheckService? }
        // An explicit if/else rather than the error-then-safe-call form used above; the effect is
        // the same, with one resume on either path.
        if (service == null) {
            ext.resumeError(Exception("null absOtaCheckService"))
        } else {
            service.checkOtaStatus(context, devId, callback)
        }
    }

    /**
     * Releases only deviceInfoService; the services found through ServiceManager are not touched.
     */
    override fun onDestroy() = deviceInfoService.onDestroy()

    /**
     * Nested callbacks of this shape forward onSuccess straight to resumeValue. On error they keep
     * only the message: errorCode is dropped, and a null message gives an Exception whose message
     * is null.
     */
    class RecommendGoodsCallback(private val ext: CancellableContinuationExt<RecommendGoodsBean>) :
        IResultCallback<RecommendGoodsBean> {
        override fun onSuccess(result: RecommendGoodsBean?) {
            ext.resumeValue(result)
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            ext.resumeError(Exception(errorMessage))
        }
    }

    class InstructionCallback(private val ext: CancellableContinuationExt<InstructionBean>) :
        IResultCallback<InstructionBean> {
        override fun onSuccess(result: InstructionBean?) {
            ext.resumeValue(result)
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            ext.resumeError(Exception(errorMessage))
        }
    }

    class GatewayStateCallback(private val ext: CancellableContinuationExt<Boolean>) :
        IResultCallback<Boolean> {
        override fun onSuccess(result: Boolean?) {
            ext.resumeValue(result)
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            ext.resumeError(Exception(errorMessage))
        }
    }

    /**
     * Mirrors DeviceBooleanCallback; its only use in this class is the unused instance in
     * setWarnEnabled.
     */
    class WarnSetCallback(private val ext: CancellableContinuationExt<Boolean>) :
        IResultCallback<Boolean> {
        override fun onSuccess(result: Boolean?) {
            ext.resumeValue(result)
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            ext.resumeError(Exception(errorMessage))
        }
    }

    class DeviceBooleanCallback(private val ext: CancellableContinuationExt<Boolean>) :
        IResultCallback<Boolean> {
        override fun onSuccess(result: Boolean?) {
            ext.resumeValue(result)
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            ext.resumeError(Exception(errorMessage))
        }
    }

    /**
     * The evaluation interface names its failure method onFailure, but the mapping is the same:
     * the message is kept and the code is dropped.
     */
    class EvaluationCallback(private val ext: CancellableContinuationExt<Boolean>) :
        IDeviceEvaluationCallback<Boolean> {
        override fun onSuccess(data: Boolean?) {
            ext.resumeValue(data)
        }

        override fun onFailure(errorCode: String?, errorMsg: String?) {
            ext.resumeError(Exception(errorMsg))
        }
    }

    /**
     * The list is forwarded as the service gives it, possibly null, to resumeValue.
     */
    class ThirdControlsCallback(private val ext: CancellableContinuationExt<List<ThirdControlBean>>) :
        ITinyBusinessResultCallback<List<ThirdControlBean>> {
        override fun onSuccess(result: List<ThirdControlBean>?) {
            ext.resumeValue(result)
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            ext.resumeError(Exception(errorMessage))
        }
    }

    /**
     * OfflineReminderCallBack supplies non-null data and a ready-made Exception, which is passed
     * on unchanged rather than rebuilt from a message.
     */
    class ReminderWarnCallback(private val ext: CancellableContinuationExt<Boolean>) :
        OfflineReminderCallBack<Boolean> {
        override fun onSuccess(data: Boolean) {
            ext.resumeValue(data)
        }

        override fun onError(exception: Exception) {
            ext.resumeError(exception)
        }
    }

    class StringReminderCallback(private val ext: CancellableContinuationExt<String>) :
        OfflineReminderCallBack<String> {
        override fun onSuccess(data: String) {
            ext.resumeValue(data)
        }

        override fun onError(exception: Exception) {
            ext.resumeError(exception)
        }
    }

    class ReminderUpdateCallback(private val ext: CancellableContinuationExt<Boolean>) :
        OfflineReminderCallBack<Boolean> {
        override fun onSuccess(data: Boolean) {
            ext.resumeValue(data)
        }

        override fun onError(exception: Exception) {
            ext.resumeError(exception)
        }
    }

    class ReminderStatusCallback(private val ext: CancellableContinuationExt<Boolean>) :
        OfflineReminderCallBack<Boolean> {
        override fun onSuccess(data: Boolean) {
            ext.resumeValue(data)
        }

        override fun onError(exception: Exception) {
            ext.resumeError(exception)
        }
    }

    class OtaCheckCallback(private val ext: CancellableContinuationExt<CheckStatusEnum>) :
        IOTACheckResult {
        /**
         * Only statusEnum reaches the caller; the upgradeInfo list is ignored.
         */
        override fun onStatusChecked(
            upgradeInfo: MutableList<UpgradeInfoBean>?, statusEnum: CheckStatusEnum?
        ) {
            ext.resumeValue(statusEnum)
        }

        override fun onError(code: String?, error: String?) {
            // As in the other callbacks, the error code is discarded and only the error text
            // survives.
            ext.resumeError(Exception(error))
        }
    }
}
