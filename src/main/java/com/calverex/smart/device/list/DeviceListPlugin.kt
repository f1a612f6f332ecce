/*
 * Ties the device list into the container's lifecycle. onCreate counts the instance, starts
 * tracing, initializes devices and subscribes to "device_list_refresh" data. It also registers
 * with the list service and switches the list state to its start state. Incoming data passes
 * through the apply listener's before and after hooks around a container refresh, and data with no
 * rooms and no items only logs. SkeletonHolder is one shared placeholder view shown over the
 * fragment's view from onViewCreated until the first data refresh or onDestroy.
 */
package com.calverex.smart.device.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.DeviceListData
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.service.AbsDeviceInitializeService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IDeviceDataApplyListener
import com.calverex.smart.device.list.api.ui.ListenersHolder
import com.calverex.smart.dpc.provider.extension.LifecyclePlugin
import com.calverex.smart.dpcore.bean.DSLNodeType
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import unnamed.DeviceListCounter
import unnamed.DeviceState
import unnamed.ProviderFactory
import unnamed.SkeletonViewFactory
import unnamed.TraceRecorderManager
import unnamed.logInfo

class DeviceListPlugin : LifecyclePlugin(), ListenersHolder {

    /**
     * Resolved on first access and then cached, including a null result, so a service registered
     * later is not picked up.
     */
    private val service by lazy(DeviceListServiceLookup)

    override fun onCreate(context: Context?, container: IContainer?, param: ExtParam) {
        super.onCreate(context, container, param)
        // The counter is shared by all plugin instances; this instance number is handed to
        // providerCreated.
        val instance = DeviceListCounter.onDeviceListCreated()
        logInfo("DeviceListPlugin => onCreate, instance $instance")
        TraceRecorderManager.startDefaultRecorder()
        serviceOf<AbsDeviceInitializeService>()?.initialize()
        //监听数据回调
        serviceOf<AbsHomeCommonLogicService>()?.addDataObserver<DeviceListData>(
            "device_list_refresh", this,
            param.config?.getBooleanValue("onlyResume") ?: false
        ) { data ->
            onDeviceListData(data)
        }
        // The context!! throws if onCreate gets a null context. This plugin goes in as both the
        // second and third arguments, together with the instance number.
        getDeviceListService()?.providerCreated(context!!, this, this, instance)
        getDeviceListService()?.getDeviceListConfig()?.deviceListStateHolder?.switchState(
            DeviceState.STATE_ACC_1,
            "start"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared skeleton even while other plugin instances are still alive.
        SkeletonHolder.clearSkeleton()
        // The device info holder is unbound only when the counter call returns 0. With two
        // instances, for example, the first destroy leaves it bound.
        if (DeviceListCounter.onDeviceListDestroyed() == 0) {
            getDeviceListService()?.bindDeviceInfoHolder(null)
        }
        logInfo("DeviceListPlugin => onDestroy")
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Waits for onViewCreated because the skeleton attaches to the fragment's view.
        SkeletonHolder.showSkeleton(mIContainer)
    }

    override fun setDataApplyListener(listener: IDeviceDataApplyListener) {
        dataApplyListener = listener;
    }

    override fun attachContext(context: Context?) {
    }

    override fun refreshProviderInContainer(isFirstLoad: Boolean) {
        super.refreshProviderInContainer(isFirstLoad)
        // isFirstLoad feeds both flags, but only the cache flag reaches refresh, with the second
        // argument fixed at false.
        refreshDeviceList(isFirstLoad, isFirstLoad)
    }

    private fun refreshDeviceList(animation: Boolean, cache: Boolean) {
        getDeviceListService()?.getDeviceListConfig()?.refreshAction?.refresh(cache, false)
    }

    private fun getDeviceListService(): AbsDeviceListService? {
        return service
    }

    private var dataApplyListener: IDeviceDataApplyListener? = null

    private fun onDeviceListData(msg: DeviceListData) {
        msg.run {
            // Only data with no rooms and no items counts as empty; either one non-empty leads to
            // an update.
            if (rooms.isEmpty() && list.isEmpty()) {
                clearView()
            } else {
                onDataUpdate(rooms, list)
            }
        }
    }

    private fun refreshContainer() {
        mIContainer?.refreshProvider(this@DeviceListPlugin)
        SkeletonHolder.clearSkeleton()
    }

    private fun clearView() {
        logInfo("DeviceListPlugin => clearView")
    }

    private fun onDataUpdate(rooms: List<IRoomUIBean>, list: List<HomeItemUIBean>) {
        // The listener sees the new data before the container refreshes and is told afterwards;
        // the refresh also removes the skeleton.
        dataApplyListener?.beforeDataApply(rooms, list)
        refreshContainer()
        logInfo("DeviceListPlugin => onDataUpdate")
        dataApplyListener?.afterDataApplied()
    }

    /**
     * A single object, so all plugin instances share one skeleton.
     */
    object SkeletonHolder {
        private var skeletonView: View? = null
        private var skeletonContainer : ViewGroup? = null

        fun showSkeleton(container: IContainer?) {
            // A skeleton already showing is kept. skeletonContainer is set before the provider
            // lookups, so an early return below leaves it set while skeletonView stays null.
            if (skeletonView != null) return
            skeletonContainer = container?.fragment?.view as? ViewGroup ?: return
            val provider = ProviderFactory.getInstance().getProvider(
                "DPCSkeleton"
            ) ?: return
            val node = container.getDSLNode(DSLNodeType.SKELETON, provider) ?: return
            provider.onCreate(skeletonContainer?.context, null, ExtParam(node.config))
            // Unchecked cast; the skeleton factory needs the provider's adapter in this generic
            // form.
            val adapter = provider.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            skeletonView = SkeletonViewFactory.createSkeletonView<RecyclerView.Adapter<RecyclerView.ViewHolder>>(
                adapter, skeletonContainer!!
            )
            skeletonContainer?.addView(skeletonView)
        }

        /**
         * Resets both fields so the next showSkeleton call builds a new skeleton.
         */
        fun clearSkeleton() {
            skeletonContainer?.removeView(skeletonView)
            skeletonView = null
            skeletonContainer=null
        }
    }
}
