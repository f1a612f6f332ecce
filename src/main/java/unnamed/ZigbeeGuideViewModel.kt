/*
 * Drives the start of Zigbee install-code pairing. It picks a usable gateway, asks whether the
 * device to activate has already started activation and reports the result. startZigbeeFlow builds
 * the list of candidate gateways and emits an error when none is online. Otherwise it uses the
 * only gateway or the one already chosen, or shows a chooser dialog whose choice feeds back into
 * the flow. activateSelectedGateway then queries the gateway brief, and its listener either posts
 * the install-code step to nextStep or emits an "already activated" error.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.GatewayBriefBean
import com.calverex.smart.activator.core.kit.inter.IThingActivatirCommonBiz
import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean
import com.calverex.smart.activator.ui.kit.dialog.BottomChooseGatewayDialog
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * <p> ZigbeeGuideViewModel . </p>
 */
class ZigbeeGuideViewModel(application: Application) : AppContextViewModel(application) {
    private val logTag: String = "MatterGuideViewModel"

    //网关相关
    var gatewayId: String? = null

    var gatewayName: String? = null

    /**
     * Replay of one keeps the latest error, so a collector attached after an emission still
     * receives it.
     */
    private val mutableErrorEvents: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)

    val errorEvents: MutableSharedFlow<String> = mutableErrorEvents

    private val mutableNextStep: StateLiveData<String> = StateLiveData()

    val nextStep: StateLiveData<String> = mutableNextStep

    private val mutableStatus: StateLiveData<Boolean> = StateLiveData()

    val status: StateLiveData<Boolean> = mutableStatus

    var activationDevId: String? = null

    var installCode: String? = null

    var productId: String? = null
        private set

    /**
     * 获取支持安装码的zigbee网关，在线网关排在前面.
     * @return List<DeviceGatewayBean>.
     */
    val zigbeeGateways: List<DeviceGatewayBean>
        get() {
            // Rebuilt from the device list on every read, so each access scans all devices.
            val deviceList = AppInfo.getDeviceList()
            val onlineGatewayList: MutableList<DeviceGatewayBean> = java.util.ArrayList<DeviceGatewayBean>()
            val offlineGatewayList: MutableList<DeviceGatewayBean> = java.util.ArrayList<DeviceGatewayBean>()
            for (deviceBean in deviceList) {
                //筛选支持zigbee安装码的网关
                if (deviceBean.hasConfigZigbee() && isZigbeeInstallCodeDevice(deviceBean)) {
                    val deviceGateway: DeviceGatewayBean = DeviceGatewayBean()
                    deviceGateway.devId = deviceBean.devId
                    deviceGateway.isOnline = deviceBean.isOnline
                    deviceGateway.devName = deviceBean.name
                    if (deviceBean.isOnline) {
                        onlineGatewayList.add(deviceGateway)
                    } else {
                        offlineGatewayList.add(deviceGateway)
                    }
                }
            }
            // Offline gateways are appended after online ones, so index 0 is online whenever any
            // gateway is. For example, [offline A, online B, online C] becomes [B, C, A].
            if (offlineGatewayList.size > 0) {
                onlineGatewayList.addAll(offlineGatewayList)
            }
            return onlineGatewayList
        }

    var selectedDeviceId: String? = null

    /**
     * Every choice dismisses the dialog first. A chosen gateway is reported by id only, cancelling
     * also finishes the host when the context is an Activity, and skipping just closes the dialog.
     */
    class GatewayChooseCallback(
        private val dialog: BottomChooseGatewayDialog,
        private val onGatewayChange: (String) -> Unit,
        private val context: Context
    ) : BottomChooseGatewayDialog.GatewayChooseListener {
        override fun onSkip() {
            dialog.dismiss()
        }

        override fun onGatewayChosen(deviceId: String, deviceName: String) {
            dialog.dismiss()
            onGatewayChange.invoke(deviceId)
        }

        override fun onCancel() {
            dialog.dismiss()
            if (context is Activity) {
                (context as Activity).finish()
            }
        }
    }

    /**
     * 检查是否所有zigbee网关都离线
     * @param gatewayBeans List<DeviceGatewayBean>.
     * @return Boolean.
     */
    private fun allGatewaysOffline(gatewayBeans: List<DeviceGatewayBean>): Boolean {
        // Also returns true for an empty list.
        var allOffline: Boolean = true
        for (gatewayBean in gatewayBeans) {
            if (gatewayBean.isOnline) {
                allOffline = false
                break
            }
        }
        return allOffline
    }

    /**
     * 查询设备是否已激活，未激活时进入安装码步骤.
     * @param context Context.
     */
    private fun activateSelectedGateway(context: Context) {
        // A null or empty activationDevId ends the flow silently, with no error and no next step.
        if (TextUtils.isEmpty(activationDevId)) {
            return
        }
        val commonBiz: IThingActivatirCommonBiz = ThingActivatorCoreKit.commonBizOpt
        // The listener holds the context and this view model until the query answers.
        commonBiz.queryGatewayBrief(activationDevId!!, GatewayActivationListener(context, this@ZigbeeGuideViewModel))
    }

    /**
     * 显示网关选择对话框
     * @param context Context.
     * @param gatewayList List<DeviceGatewayBean>.
     * @param onGatewayChange Function1<String, Unit>.
     */
    private fun showGatewayChooser(context: Context, gatewayList: List<DeviceGatewayBean>, onGatewayChange: (String) -> Unit) {
        val dialog = BottomChooseGatewayDialog(context, gatewayList, true)
        dialog.setGatewayChooseListener(GatewayChooseCallback(dialog, onGatewayChange, context))
        dialog.show()
    }

    private fun isZigbeeInstallCodeDevice(deviceBean: DeviceBean): Boolean {
        val deviceBizPropBean = deviceBean.getDeviceBizPropBean()
        return deviceBizPropBean?.isZigbeeInstallCode() ?: false
    }

    fun startZigbeeFlow(context: Context) {
        LogUtil.record("zigbee_qrcode")
        // Read once into a local, since each access of the property rescans the devices.
        val zigbeeGateways = zigbeeGateways
        //获取所有zigbee类型网关
        if (zigbeeGateways.isEmpty() || allGatewaysOffline(zigbeeGateways)) {
            //如果没有zigbee网关，或所有网关都离线
            emitError("zigbee_no_available_gateway")
        } else {
            //如果有多个网关且未选择网关，弹网关选择界面
            if (zigbeeGateways.size == 1 || !TextUtils.isEmpty(gatewayId)) {
                /* 单网关或已选择网关 */
                if (TextUtils.isEmpty(gatewayId)) {
                    // The list is sorted online first and the all-offline case has already
                    // returned, so this default is an online gateway.
                    gatewayId = zigbeeGateways[0].devId
                }
                activateSelectedGateway(context)
            } else {
                /* 多个网关 */
                showGatewayChooser(context, zigbeeGateways) { deviceId ->
                    gatewayId = deviceId
                    activateSelectedGateway(context)
                }
            }
        }
    }

    fun emitError(errorCode: String) {
        ActivatorLogger.log("errorcode = $errorCode", logTag)
        // emit suspends, so it runs in viewModelScope; once that scope is cancelled, the error is
        // not emitted.
        viewModelScope.launch {
            mutableErrorEvents.emit(errorCode)
        }
    }

    class GatewayActivationListener(
        private val context: Context,
        private val viewModel: ZigbeeGuideViewModel
    ) : Business.ResultListener<GatewayBriefBean> {
        override fun onFailure(
            bizResponse: BusinessResponse?,
            bizResult: GatewayBriefBean?,
            apiName: String?
        ) {
            // Failure only shows the error message; neither nextStep nor errorEvents changes.
            ErrorMessageUtils.showError(context, bizResponse?.errorCode, bizResponse?.errorMsg)
        }

        override fun onSuccess(
            bizResponse: BusinessResponse?,
            bizResult: GatewayBriefBean?,
            apiName: String?
        ) {
            // A missing brief or an empty devId means activation has not started, which leads to
            // the install-code step. A non-empty devId means the sub-device is already activated.
            if (null == bizResult || TextUtils.isEmpty(bizResult.getDevId())) {
                //激活未开始
                viewModel.mutableNextStep.postValue("zigbeeInstallCode")
            } else if (!TextUtils.isEmpty(bizResult.getDevId())) {
                viewModel.emitError("zigbee_sub_already_activated")
            }
        }
    }
}
