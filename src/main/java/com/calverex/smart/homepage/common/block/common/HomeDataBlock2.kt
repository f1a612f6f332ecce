/*
 * Loads home data through the device data API and publishes the outcome to observers as a
 * HomeDataWrapper. run chooses between refreshing the cache and loading, based on the bundle's
 * "action". Success and error both write into one shared wrapper, hide the global loading dialog
 * and then dispatch. Only success removes "home_data" from the container's auto-start list.
 */
package com.calverex.smart.homepage.common.block.common

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.data.IDeviceListDataSource
import com.calverex.smart.device.list.api.data.IDeviceRequestCallback
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.homepage.api.LogicContainer
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.bean.HomeDataWrapper
import com.calverex.smart.homepage.block.ObservableBaseLogicBlock
import unnamed.GlobalLoadingDialog

class HomeDataBlock2(private val activity: FragmentActivity, private val container: LogicContainer) :
    ObservableBaseLogicBlock<HomeDataWrapper>(activity, "home_data") {
    /**
     * Adds the instance hash so that log lines from several blocks can be told apart.
     */
    private val tag = "${HomeDataBlock2::class.java.simpleName} : ${hashCode()}"
    /**
     * Null when the device data service is missing; every run action then silently does nothing.
     */
    private val dataApi: IDeviceDataApi? by lazy {
        val service = serviceOf(AbsDeviceDataService::class)
        service?.getDeviceDataApi()
    }
    /**
     * The same wrapper is reused for every outcome. Both paths reset all four fields, so no error
     * code is left over after a success.
     */
    private val wrapper: HomeDataWrapper by lazy {
        HomeDataWrapper(activity)
    }

    init {
        setCustomBehavior(false, 0)
    }

    private fun dispatch(){
        GlobalLoadingDialog.hide()
        log(tag, "start dispatch home data state")
        dispatchDataChange(wrapper)
    }

    private fun onError2(errorCode: String?, errorMsg: String?){
        log(tag, "failed to load home data:{$errorCode == $errorMsg}")
        wrapper.errCode = errorCode
        wrapper.errMsg = errorMsg
        wrapper.homeBean = null
        wrapper.success = false
        dispatch()
    }

    /**
     * Called only from onSuccess2, so a load that fails keeps this block in the auto-start list.
     */
    private fun removeFromAUtoStart(){
        container.removeFromAutoStart("home_data")
    }

    /**
     * Public, and accepts a null HomeBean. The request callback always passes null here.
     */
    fun onSuccess2(data: HomeBean?, isLoadFromLocalCache: Boolean){
        removeFromAUtoStart()
        log(tag, "load data success, cache: $isLoadFromLocalCache")
        wrapper.errCode = null
        wrapper.errMsg = null
        wrapper.homeBean = data
        wrapper.success = true
        dispatch()
    }

    private val callback by lazy {
        object : IDeviceRequestCallback {
            override fun onSuccess(
                dataSource: IDeviceListDataSource,
                isLoadFromLocalCache: Boolean,
            ) {
                // The data source is not forwarded, so observers get success with homeBean set to
                // null.
                onSuccess2(null, isLoadFromLocalCache)
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                onError2(errorCode, errorMsg)
            }
        }
    }
    override fun run(bundle: Bundle?) {
        // A missing bundle or action falls back to "load2". For example, a bundle with action
        // "update_cache" only refreshes the cache, and an unrecognised action does nothing.
        val action = bundle?.getString("action") ?: "load2"
        when (action) {
            "update_cache" -> {
                log(tag, "update home data cache")
                dataApi?.updateCache();
            }
            "load","load2"-> {
                // Each flag is false when its key is absent or the bundle is null.
                val useCache = bundle?.getBoolean("useCache", false) ?: false
                val onlyCache = bundle?.getBoolean("onlyCache", false) ?: false
                log(tag, "start loading with cache:$useCache")
                try {
                    // An exception thrown here is only printed. No error is dispatched, so
                    // observers are not notified.
                    dataApi?.loadData(WeakCallback(callback),useCache, onlyCache)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
