/*
 * Shows a "product instruction" row in the device detail list that opens the instruction URL in a
 * web page. onCreate gets the activity-scoped ViewModel and then calls loadInstruction. That
 * method first applies a cached ProductInstructionCellBean from DeviceExtraStore so the row can
 * appear at once, then fetches the current instruction from the repository. When the fetched
 * result differs, it updates isVisible, instruction and the cache and refreshes. When the result
 * is missing, hidden or has no URL, clearInstructionCache hides the row. show() reports isVisible,
 * and a tap records events and routes to "thingweb" with the instruction's url.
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
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.bean.ProductInstructionCellBean
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import kotlinx.coroutines.launch
import unnamed.DeviceDetailViewModel
import unnamed.DeviceEvaluationBinding
import unnamed.DeviceExtraStore
import unnamed.DeviceFilter
import unnamed.DeviceDetailEventTracker
import unnamed.Router
import unnamed.TrackDispatcher

@ArcherCell
class ProductInstructionArcherCell : AbsBaseArcherCell() {

    lateinit var viewModel: DeviceDetailViewModel

    lateinit var dataBinding: DeviceEvaluationBinding

    var deviceRepository: IDeviceRepository? = null
        private set

    /**
     * Holds the instruction last applied from the cache or the network. The fetched bean is
     * compared with it to skip a redundant refresh and cache write.
     */
    var instruction: InstructionBean? = null

    /**
     * Read by show(). Set by the cache read and a successful fetch, and cleared by
     * clearInstructionCache.
     */
    var isVisible = false

    val TAG = "ProductInstructionArcherCell"

    override suspend fun show(): Boolean {
        return isVisible
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.device_evaluation, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DeviceEvaluationBinding.bind(view).apply {
            tvTitle.text = context.resources.getString(R.string.product_instruction)
            root.setOnClickListener {
                onInstructionClick(context, it)
            }
        }
        return null
    }

    override fun onCreate(context: Context?) {
        viewModel =
            ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(TAG,"onCreate"+viewModel)
        deviceRepository = viewModel.deviceRepository

        // Must come after the viewModel assignment, because loadInstruction reads
        // viewModel.deviceBean.
        loadInstruction()
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    fun loadInstruction() {
        val devBean = viewModel.deviceBean ?: return
        if (DeviceFilter.isFiltered(devBean)) {
            return
        }
        //取缓存
        val cacheCellDataStr = DeviceExtraStore.instance.load(devBean, DeviceExtraStore.cacheKey())
        // Only a non-empty cached string is parsed. clearInstructionCache writes an empty string
        // for this key.
        if (cacheCellDataStr.isNotEmpty()) {
            val cacheCellData = JSON.parseObject(
                cacheCellDataStr,
                ProductInstructionCellBean::class.java
            )
            isVisible = cacheCellData.show
            // A cached hidden state sets isVisible to false without a refresh.
            if (isVisible) {
                instruction = cacheCellData.instruction
                containerControl.refresh(this)
            }
        }
        // The fetch runs even when the cache was applied, and its result takes precedence.
        viewModel.viewModelScope.launch {
            try {
                val bean = deviceRepository?.getInstruction(devBean.productId)
                //接口返回为空、不可见或者链接为空时，隐藏产品说明
                if (bean == null || !bean.isVisible || bean.url.isNullOrEmpty()) {
                    clearInstructionCache(devBean)
                    return@launch
                }
                // If the fetched bean equals the cached one, there is no refresh or save. A
                // different bean replaces it, shows the row and rewrites the cache.
                if (instruction != bean) {
                    instruction = bean
                    isVisible = true
                    containerControl.refresh(this@ProductInstructionArcherCell)
                    //更新缓存
                    DeviceExtraStore.instance.save(
                        devBean,
                        DeviceExtraStore.cacheKey(),
                        ProductInstructionCellBean(isVisible, instruction!!)
                    )
                }
            } catch (e: Exception) {
                "$TAG>>loadInstruction>>exception=${e.message}"
                // A failed request hides the row the same way an empty response does.
                clearInstructionCache(devBean)
            }
        }
    }


    private fun onInstructionClick(context: Context, view: View) {
        DeviceDetailEventTracker.track(
            "product_instruction",
            viewModel,
            viewModel.deviceBean
        )
        val params = HashMap<String, Any>(2)
        // Event 18, with the app key and stored language, is sent only when an app key is set. The
        // page still opens either way.
        if (ThingSmartSdk.appkey != null) {
            params["key"] = ThingSmartSdk.getAppkey()
            params["lang"] = ThingSecurityPreferenceGlobalUtil.getString("lang")
            TrackDispatcher.getInstance().track(18, params)
        }
        // With no instruction loaded, the tap only records tracking events.
        instruction?.run {
            Router.execute(
                Router.makeBuilder(context, "thingweb")
                    .putString("Uri", url)
                    .putString("Title", " ")
            )
        }
    }

    private fun clearInstructionCache(deviceBean: DeviceBean) {
        // Acts only if the row is showing. It then hides the row, blanks the cache and refreshes,
        // so repeated failures while hidden do nothing.
        if (isVisible) {
            isVisible = false
            DeviceExtraStore.instance.save(deviceBean, DeviceExtraStore.cacheKey(), "")
            containerControl.refresh(this@ProductInstructionArcherCell)
        }
    }
}
