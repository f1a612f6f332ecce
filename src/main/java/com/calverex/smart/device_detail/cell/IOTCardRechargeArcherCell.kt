/*
 * Supplies the IoT card recharge row on the device detail page and runs a three-step chain when it
 * is tapped: a real-name authorization check, binding the returned card, and opening the recharge
 * page. onCreate gets the shared view model and, through the service locator, the flow service and
 * the card logic. show, onBindView and both nested callbacks read that state afterwards. The
 * callbacks hold the cell and reach back into its viewModel and logic, so each step runs only if
 * logic is non-null.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device.iotcard.bean.IotCardInfoBean
import com.calverex.smart.device.iotcard.bean.RealNameAuthBean
import com.calverex.smart.device_detail.R
import com.calverex.smart.homepage.utils.StatUtil
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sim.api.AbsIotCardFlowService
import com.calverex.smart.sim.api.listener.IAuthorizationResultCallback
import com.calverex.smart.sim.api.plugin.IIotCardLogic
import unnamed.DeviceDetailViewModel
import unnamed.DeviceEvaluationBinding
import unnamed.DeviceFilter
import unnamed.ErrorMessageUtils
import unnamed.DeviceDetailEventTracker
import unnamed.IotCardTracker
import unnamed.ServiceLocator
import unnamed.ToastUtils2

@ArcherCell
class IOTCardRechargeArcherCell : IArcherCell {

    /**
     * Set only in onBindView, so show() passes null here if it runs before any view is bound.
     */
    private var context: Context? = null

    private val tag = "DeviceInfoArcherCell"

    /**
     * Compared with the error code in IotCardBindCallback.onError to choose the card-not-exist
     * toast.
     */
    val cardNotExistCode = "CARD_NOT_EXIT"

    lateinit var dataBinding: DeviceEvaluationBinding

    lateinit var viewModel: DeviceDetailViewModel

    /**
     * The nested callbacks read this value, but only onCreate assigns it. It stays null when the
     * locator returns no flow service.
     */
    var logic: IIotCardLogic? = null
        private set

    private var flowService: AbsIotCardFlowService? = null

    override fun onCreate(componentContext: Context?) {
        viewModel = ViewModelProvider(componentContext as AppCompatActivity)[DeviceDetailViewModel::class.java]
        L.e(tag, "onCreate$viewModel")
        flowService = ServiceLocator.get(AbsIotCardFlowService::class.java.name)
        logic = flowService?.L1(componentContext)
    }

    override fun onStop() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onCreateView(viewGroup: ViewGroup): View {
        return LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.device_evaluation, viewGroup, false)
    }

    override suspend fun show(): Boolean {
        val deviceBean3 = viewModel.deviceBean ?: return false
        // A missing device bean or an excluded device hides the row before the flow service is
        // asked. A null flow service also yields false.
        if(DeviceFilter.isExcluded(deviceBean3)) return false
        return flowService?.K1(context, viewModel.devId)?:false
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        this.context = context
        dataBinding = DeviceEvaluationBinding.bind(view)

        dataBinding.tvTitle.text = context.resources.getString(R.string.iot_card_recharge)

        dataBinding.root.setOnClickListener { handleRechargeClick(context, it) }
        return null
    }


    /**
     * 处理点击事件
     * @param view
     */
    private fun handleRechargeClick(context: Context, view: View) {
        DeviceDetailEventTracker.track("iot_card_recharge",viewModel,viewModel.deviceBean)
        startRecharge(context)
    }

    /**
     * 充值
     */
    private fun startRecharge(context: Context) {
        // Starts the chain, and the result arrives in AuthResultCallback. If logic is null, the
        // tap does nothing beyond the tracking event.
        logic?.checkRealNameAuth(viewModel.devId,AuthResultCallback(context,this))
    }

    override fun onSaveInstanceState(bundle: Bundle) {}
    override fun onRestoreInstanceState(bundle: Bundle) {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {}
    override fun onDestroy() {}

    class AuthResultCallback(private val context: Context, private val cell: IOTCardRechargeArcherCell) : IAuthorizationResultCallback {

        override fun onResult(authBean: RealNameAuthBean?) {
            // A null result ends the chain silently, with no toast or error shown.
            if (authBean == null) return

            // A null or empty ICCID leaves nothing to bind, so the user sees the not-exist toast
            // instead of a bind attempt.
            if (authBean.iccid.isNullOrEmpty()) {
                ToastUtils2.showShort(context, context.getString(R.string.iot_card_not_exist))
            } else {
                cell.logic?.bindCard(
                    cell.viewModel.devId,
                    authBean.iccid,
                    IotCardBindCallback(cell,context)
                )
            }
        }

        override fun onError(s: String?, message: String?) {
            // The error code and message go straight to ErrorMessageUtils for display.
            ErrorMessageUtils.showError(context, s, message)
        }

        class IotCardBindCallback(private val cell: IOTCardRechargeArcherCell, private val context: Context) : IThingDataCallback<IotCardInfoBean?> {
            /**
             * Tracking and the page event run before openRechargePage, and the tracker is skipped when no device
             * bean is loaded.
             */
            override fun onSuccess(result: IotCardInfoBean?) {
                cell.viewModel.deviceBean?.run {
                    IotCardTracker.track("1", productId)
                }
                StatUtil.setStatOpenPageEvent("device_iotcard_page")
                cell.logic?.openRechargePage(cell.viewModel.devId)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                // Only the cardNotExistCode error produces feedback; any other bind error code
                // shows nothing.
                if (cell.cardNotExistCode == errorCode) {
                    ToastUtils2.showShort(context, context.getString(R.string.iot_card_not_exist))
                }
            }
        }
    }
}
