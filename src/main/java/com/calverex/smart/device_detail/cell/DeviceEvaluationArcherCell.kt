/*
 * Shows a device-evaluation entry whose visibility is worked out once, in onCreate.
 * checkEvaluation first applies a cached JSON flag from DeviceExtraStore so the answer is quick.
 * It then asks the repository in viewModelScope, saves the answer to the cache and refreshes only
 * when the flag changes. A missing answer or an exception hides a visible cell and overwrites the
 * cache. show() only returns the current flag, and a click logs events and routes to the
 * evaluation page through AbsDeviceEvaluationService.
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
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device.evaluation.plug.api.AbsDeviceEvaluationService
import com.calverex.smart.device.evaluation.plug.api.IDeviceEvaluationService
import com.calverex.smart.device_detail.R
import com.calverex.smart.homepage.utils.StatUtil
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import kotlinx.coroutines.launch
import unnamed.DeviceDetailViewModel
import unnamed.DeviceEvaluationBinding
import unnamed.DeviceExtraStore
import unnamed.DeviceFilter
import unnamed.DeviceDetailEventTracker
import unnamed.ServiceManager

/**
 * 设备评价
 */
@ArcherCell
class DeviceEvaluationArcherCell : AbsBaseArcherCell() {
    private var context: Context? = null
    /**
     * Starts false, so the cell stays hidden until the cache or the repository sets it to true.
     */
    var evaluationVisible: Boolean = false
    /**
     * Taken from the view model in onCreate; a null repository makes the remote check yield null.
     */
    var deviceRepository: IDeviceRepository? = null
        private set
    private val TAG = "DeviceEvaluationArcherCell"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context

        dataBinding = DeviceEvaluationBinding.bind(view)

        dataBinding.tvTitle.text = context.resources.getString(R.string.device_evaluation_title)

        // The click listener is attached only when a device bean exists; otherwise taps do
        // nothing.
        viewModel.deviceBean?.let { deviceBean ->
            dataBinding.root.setOnClickListener {
                onEvaluationClick(context, deviceBean)
            }
        }
        return null
    }

    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate$viewModel")
        this.context = context
        // Must be assigned before checkEvaluation, which reads both viewModel and
        // deviceRepository.
        deviceRepository = viewModel.deviceRepository

        checkEvaluation()
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.cell_device_evaluation, parent, false)
    }

    override fun onDestroy() {

    }

    override fun onPause() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onResume() {

    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onStop() {

    }

    override suspend fun show(): Boolean {
        return evaluationVisible
    }

    /**
     * 检查是否展示
     * */
    private fun checkEvaluation() {
        val deviceBean = viewModel.deviceBean
        if (deviceBean == null) {
            evaluationVisible = false
            return
        }

        // Boolean or does not short-circuit, so isExcluded runs even for shared devices. Shared,
        // virtual or excluded devices stay hidden and skip the remote check.
        if (deviceBean.isShare or deviceBean.isVirtual or DeviceFilter.isExcluded(deviceBean)) {
            evaluationVisible = false
            return
        }

        val json = DeviceExtraStore.instance.load(deviceBean, DeviceExtraStore.getEvaluationKey())
        // An empty cached string skips the cache step and leaves the flag as it was.
        if (json.isNotEmpty()) {
            val jsonObject = JSON.parseObject(json)
            // Without a "show" key the flag stays false.
            if (jsonObject.containsKey("show")) {
                evaluationVisible = jsonObject.getBoolean("show")
                // A refresh is needed only for true, because false already matches the hidden
                // default.
                if (evaluationVisible) {
                    containerControl.refresh(this)
                }
            }
        }

        // The check runs in viewModelScope, so it is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch {
            try {
                val visible = deviceRepository?.checkEvaluation(deviceBean.devId)

                if (visible != null) {
                    // Every non-null answer is cached. For example, cached true and remote false
                    // saves false, sets the flag and refreshes once; remote true with cached true
                    // saves but does not refresh.
                    DeviceExtraStore.instance.save(deviceBean, DeviceExtraStore.getEvaluationKey(), mapOf("show" to visible))
                    if (visible != evaluationVisible) {
                        evaluationVisible = visible
                        containerControl.refresh(this@DeviceEvaluationArcherCell)
                    }
                } else {
                    // A null answer hides the cell only if it is currently shown.
                    if (evaluationVisible) {
                        hideEvaluation(deviceBean)
                    }
                }
            } catch (exception: Exception) {
                // Any exception is handled like a null answer.
                if (evaluationVisible) {
                    hideEvaluation(deviceBean)
                }
            }
        }
    }

    /**
     * 隐藏
     * */
    private fun hideEvaluation(deviceBean: DeviceBean) {
        evaluationVisible = false
        // Overwrites the cached entry with an empty string.
        DeviceExtraStore.instance.save(deviceBean, DeviceExtraStore.getEvaluationKey(), "")
        containerControl.refresh(this)
    }

    /**
     * 按钮点击事件
     */
    private fun onEvaluationClick(context: Context, deviceBean: DeviceBean) {
        // 埋点上报
        DeviceDetailEventTracker.trackClick(
            "device_evaluation",
            viewModel,
            viewModel.deviceBean
        )
        // Records the page-open statistic before routing.
        StatUtil.setStatOpenPageEvent("device_evaluation_page")
        // Looked up on every click; if it is null, no page opens.
        val deviceEvaluationServiceInterface: IDeviceEvaluationService? =
            ServiceManager.getInstance().findService(AbsDeviceEvaluationService::class.java.name) as AbsDeviceEvaluationService?
        deviceEvaluationServiceInterface?.routeToDeviceEvaluationPage(context, deviceBean.devId)

    }

    lateinit var dataBinding: DeviceEvaluationBinding
    lateinit var viewModel: DeviceDetailViewModel
}
