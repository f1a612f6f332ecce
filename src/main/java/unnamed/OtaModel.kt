package unnamed

import android.content.Context
import android.os.Handler
import com.calverex.sdk.device.bean.UpgradeInfoCheckResult
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.bean.FirmwareCheckResult
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean
import com.calverex.smart.device.ota.bean.OTAProgressBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.ota.ui.kit.bean.OtaMethod
import com.calverex.smart.ota.ui.kit.bean.UpgradeStatusEnum
import com.calverex.smart.ota.ui.kit.model.IOtaModel
import com.calverex.smart.panel.ota.api.IOtaUseCase
import com.calverex.smart.panel.ota.listener.IOtaStatusListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback

/**
 * One device's firmware upgrade for the OTA UI kit's details page, on the shared OTA use case
 * (OtaUseCaseManager). Each answer goes to the presenter's handler as a Result:
 * 16/17 the firmware list or its error, 22/21 an upgrade started or refused, 20/23 the auto-upgrade
 * switch set (obj: its state) or refused (obj: the state it keeps), 24/25 a waiting upgrade called
 * off (pauseUpgrade) or not, 18 the state of an upgrade that already runs, 9 each change of a running upgrade,
 * 32/33 the home's other devices that can take the same firmware, or the error.
 */
class OtaModel(
    private val devId: String,
    context: Context,
    handler: Handler
) : BaseModel(context, handler), IOtaModel {

    private val useCase: IOtaUseCase? = OtaUseCaseManager.getInstance().getOtaUseCase().forDevice(devId)

    /** The last firmware list the cloud gave. */
    private var firmwares: List<UpgradeInfoBean> = emptyList()

    /** The firmware whose upgrade is followed; -1: the first one that has an upgrade. */
    private var firmwareType = -1

    /** The firmware type set by setUpgradeType; -1: none. */
    private var upgradeType = -1

    /** Set while a waiting upgrade is called off: the stop that follows is no failure. */
    private var calledOff = false

    private var destroyed = false

    private val statusListener = IOtaStatusListener { status, code, msg, _ -> onStatusChanged(status, code, msg) }

    override fun getOtaMethod(): OtaMethod? = OtaDeviceRepository.getOtaMethod(devId)

    /** The device's security firmware version; the device cache holds none for any device. */
    override suspend fun getCurrentVersion(): String? = null

    override fun checkUpgrade() {
        val ota = useCase ?: return resultError(17, "NO_OTA", null)
        ota.setStatusListener(statusListener)
        ota.getUpgradeInfo(object : IThingDataCallback<List<UpgradeInfoBean>> {
            override fun onSuccess(result: List<UpgradeInfoBean>?) {
                firmwares = result.orEmpty()
                resultSuccess(16, firmwares)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                resultError(17, errorCode, errorMessage)
            }
        })
    }

    /** The home's other devices of the same product that are offered a newer firmware too. */
    override fun selectDevice(devId: String) {
        val device = OtaDeviceRepository.getDevice(devId) ?: return resultError(33, "DEVICE_NOT_FOUND", null)
        val others = ThingHomeSdk.getDataInstance().getHomeDeviceList(device.homeId)
            .filter { it.devId != devId && it.productId == device.productId }
        if (others.isEmpty()) {
            resultSuccess(32, FirmwareCheckResult(emptyList()))
            return
        }
        val upgradable = mutableListOf<String>()
        var answered = 0
        var failed = false
        for (other in others) {
            OtaUseCaseManager.getInstance().getOtaUseCase().forDevice(other.devId)
                .getUpgradeInfo(object : IThingDataCallback<List<UpgradeInfoBean>> {
                    override fun onSuccess(result: List<UpgradeInfoBean>?) {
                        if (FirmwareStatusChecker.hasNewVersion(result)) upgradable.add(other.devId)
                        done()
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        if (!failed) resultError(33, errorCode, errorMessage)
                        failed = true
                        done()
                    }

                    private fun done() {
                        answered++
                        if (answered == others.size && !failed) resultSuccess(32, FirmwareCheckResult(upgradable))
                    }
                })
        }
    }

    override fun destroy() {
        destroyed = true
        useCase?.setStatusListener(null)
        onDestroy()
    }

    /** The device must be online for its firmware to upgrade (code 5020 tells it is not). */
    override fun checkUpgradeInfo(upgradeInfoBeans: List<UpgradeInfoBean>): UpgradeInfoCheckResult {
        val device = OtaDeviceRepository.getDevice(devId)
        return if (device != null && !device.isOnline) UpgradeInfoCheckResult(false, "5020")
        else UpgradeInfoCheckResult(true, null)
    }

    /** Upgrades the firmware of that type (otaChannel) to the version offered. */
    override fun startUpgradeByVersion(version: String, otaChannel: Int) {
        if (firmwares.none { it.type == otaChannel && it.version == version }) return
        firmwareType = otaChannel
        startUpgrade()
    }

    /** Sets the type of the firmware whose upgrade pauseUpgrade calls off. */
    override fun setUpgradeType(type: Int) {
        upgradeType = type
    }

    /**
     * Pauses the upgrade. The use case has no pause: with an upgrade type set, that upgrade is called
     * off; without one (the page only stops) the page stops following it and the upgrade goes on.
     */
    override fun pauseUpgrade() {
        val ota = useCase ?: return
        if (upgradeType == -1) return ota.setStatusListener(null)
        firmwareType = upgradeType
        upgradeType = -1
        calledOff = true
        ota.cancelUpgrade(object : IResultCallback {
            override fun onSuccess() {
                resultSuccess(24, true)
            }

            override fun onError(code: String?, error: String?) {
                calledOff = false
                resultError(25, code, error)
            }
        })
    }

    /** After a break in the upgrade: true goes on with it, false leaves it stopped. */
    override fun setContinueUpgrade(isContinue: Boolean) {
        if (isContinue) startUpgrade()
    }

    override fun startUpgrade() {
        val ota = useCase ?: return
        calledOff = false
        ota.setStatusListener(statusListener)
        ota.startUpgrade(object : IResultCallback {
            override fun onSuccess() {
                resultSuccess(22, true)
            }

            override fun onError(code: String?, error: String?) {
                resultError(21, code, error)
            }
        })
    }

    override fun setAutoUpgrade(isOpen: Boolean) {
        val ota = useCase ?: return
        ota.setAutoUpgrade(isOpen, object : IResultCallback {
            override fun onSuccess() {
                resultSuccess(20, isOpen)
            }

            override fun onError(code: String?, error: String?) {
                send(23, !isOpen, code, error)
            }
        })
    }

    /** Sets the firmware type whose upgrade is followed; also tells the state (18) of an upgrade that already runs. */
    override fun setFirmwareType(firmwareType: Int) {
        this.firmwareType = firmwareType
        OtaNormalModel(mContext, devId).queryProgress(object : Business.ResultListener<OTAProgressBean> {
            override fun onFailure(response: BusinessResponse?, result: OTAProgressBean?, apiName: String?) {
            }

            override fun onSuccess(response: BusinessResponse?, result: OTAProgressBean?, apiName: String?) {
                if (result == null || result.status != UpgradeStatusEnum.UPGRADING.status || destroyed) return
                resultSuccess(18, ThingDevUpgradeStatusBean(followedType(), UpgradeStatusEnum.UPGRADING, result.progress))
            }
        })
    }

    private fun followedType(): Int =
        if (firmwareType != -1) firmwareType else firmwares.firstOrNull { it.upgradeStatus != 0 }?.type ?: -1

    private fun onStatusChanged(status: Int, code: Int, msg: String?) {
        if (destroyed) return
        val bean = when (status) {
            IOtaStatusListener.UPDATING -> ThingDevUpgradeStatusBean(followedType(), UpgradeStatusEnum.UPGRADING, code)
            IOtaStatusListener.NO_NEW_VERSION -> ThingDevUpgradeStatusBean(followedType(), UpgradeStatusEnum.SUCCESS, 100)
            else -> {
                if (calledOff) {
                    calledOff = false
                    return
                }
                ThingDevUpgradeStatusBean(followedType(), UpgradeStatusEnum.FAILURE).apply {
                    errorMsg = msg ?: ""
                    isCloudError = !msg.isNullOrEmpty()
                }
            }
        }
        resultSuccess(9, bean)
    }

    private fun send(what: Int, obj: Any?, code: String?, error: String?) {
        val result = com.calverex.smart.android.mvp.bean.Result(code, error)
        result.obj = obj
        mHandler?.sendMessage(mHandler.obtainMessage(what, result))
    }
}
