/*
 * A list cell on the device detail screen that shows a remote-restart entry, with a subtitle when
 * the first restart timer returned by a query is enabled. On each resume, refreshState launches a
 * coroutine in the shared DeviceDetailViewModel's scope. That coroutine calls requestRebootInfo
 * with resultListener and stores in restartBean whether restart is supported. onQuerySuccess
 * updates the subtitle flag and asks the container to rebind, and onBindView renders from
 * restartBean and routes a tap to the remote reboot page. onCreate must run first, since every
 * later call reads the lateinit viewModel.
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
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device.restart.bean.DeviceTimerWrapperBean
import com.calverex.smart.device.restart.business.IDeviceRestartResultListener
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.bean.RestartCellBean
import kotlinx.coroutines.launch
import unnamed.CheckDeviceNetworkBinding
import unnamed.DeviceDetailViewModel
import unnamed.RestartRepository
import unnamed.Router

@ArcherCell
class DeviceRestartCell : AbsBaseArcherCell() {

    private val TAG: String = "DeviceRestartCell"

    private var context:Context ?= null

    /**
     * Obtained through the activity-scoped ViewModelProvider in onCreate, so every cell on the
     * page reads the same devId and beans.
     */
    lateinit var viewModel: DeviceDetailViewModel

    lateinit var dataBinding: CheckDeviceNetworkBinding

    /**
     * 实时刷新所需的数据
     */
    var restartBean: RestartCellBean = RestartCellBean(false, false)

    /**
     * 重启回调用来监听定时器
     */
    private var resultListener = object : IDeviceRestartResultListener {
        override fun onAddSuccess(p0: List<String>?) {
            // nothing to do
        }

        override fun onUpdateSuccess() {
        }

        override fun onRestartSuccess() {
        }

        // Only the first timer decides the subtitle: a list whose first entry has isStatus true
        // shows it, while an empty or null list hides it. A null first element or any exception
        // while reading it also hides it. The container is notified in every branch, so the cell
        // always rebinds.
        override fun onQuerySuccess(list: List<DeviceTimerWrapperBean>?) {
            if (!list.isNullOrEmpty()) {
                try {
                    val detailBean = list[0];
                    restartBean.isShowSubTitle = detailBean?.isStatus ?: false
                } catch (e: Exception) {
                    restartBean.isShowSubTitle = false
                }
            } else {
                restartBean.isShowSubTitle = false
            }
            containerControl.notifyCellChanged(this@DeviceRestartCell)
        }

        override fun onDeleteSuccess() {
        }

        // Errors are ignored here, so a failed request leaves isShowSubTitle at its previous
        // value.
        override fun onError(errCode: String?, errMsg: String?) {
        }

    }

    override fun onCreate(context: Context?) {
        // The cast requires the host context to be an AppCompatActivity; any other Context throws
        // ClassCastException.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(
            DeviceDetailViewModel::class.java
        )
        this.context = context
        L.e(TAG, "onCreate" + viewModel)
    }

    override fun onCreateView(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(
        R.layout.check_device_network, parent, false)

    /**
     * Reads restartBean as last set by refreshState and onQuerySuccess, so a state change appears
     * only after notifyCellChanged triggers a rebind.
     */
    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = CheckDeviceNetworkBinding.bind(view)
        dataBinding.tvTitle.text = context.resources.getString(R.string.device_restart_title)

        if (restartBean.isShowSubTitle) {
            // 实时数据
            dataBinding.tvSubTitle.visibility = View.VISIBLE
            dataBinding.tvSubTitle.text = context.resources.getString(R.string.device_restart_timer_enabled)
        } else {
            dataBinding.tvSubTitle.visibility = View.GONE
        }

        // devId is read when the tap happens, not at bind time, and is passed along even if it is
        // null.
        dataBinding.root.setOnClickListener {
            val bundle = Bundle()
            // 触发跳转远程重启
            bundle.putString("device_restart_devId", viewModel.devId)
            val route = Router.buildRoute(
                context,
                "remote_reboot",
                bundle
            )
            // 路由跳转到远程重启页面
            Router.navigate(route)
        }

        return null
    }

    /**
     * 刷新实时状态
     */
    private fun refreshState() {
        // viewModelScope ties this work to the ViewModel's lifetime rather than to this cell's.
        viewModel.viewModelScope.launch {
            // Without a devId nothing is requested and show keeps its last value, which starts as
            // false.
            if (viewModel.devId != null) {
                val map = HashMap<String, Any>()
                map["rebootType"] = "query"
                // resultListener is handed over here, and onQuerySuccess is the only callback in
                // it that acts on a result.
                RestartRepository.getInstance().requestRebootInfo(viewModel.devId!!, map, resultListener)
                restartBean.show = RestartRepository.getInstance().isRestartSupported(viewModel.devId!!)
            }
            // Only a supported device triggers a rebind from this path; an unsupported one stays
            // hidden through show().
            if (restartBean.show) {
                containerControl.notifyCellChanged(this@DeviceRestartCell)
            }
        }
    }

    override fun onResume() {
        // 离开又回来的时候也需要刷新状态
        refreshState()
    }

    override fun onDestroy() {
        // Same devId check as refreshState, which guards the !! dereference when no device id was
        // ever set.
        if (viewModel.devId != null) {
            RestartRepository.getInstance().unregisterListener(
                viewModel.devId!!, resultListener)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Reports the flag from the last refreshState, so it stays false until a refresh has found
     * restart supported.
     */
    override suspend fun show() = restartBean.show

    override fun onStop() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onPause() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

}
