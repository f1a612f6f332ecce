/*
 * Runs a device restart screen with two items: one asks for confirmation and then sends an
 * immediate reboot request, and the other opens the timer setting screen with the current
 * schedule. On creation it reads the device id from the intent, registers a result listener with
 * RestartRepository and sends a query request. Results come back through RestartResultListener,
 * which hides the loading toast, clears the pending counter and refreshes the schedule subtitle.
 * The counter shouldWorkingTimes decides whether an error is shown to the user, and onDestroy
 * unregisters the listener under the same device id.
 */
package com.calverex.smart.device.restart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calverex.smart.device.restart.bean.DeviceTimerWrapperBean
import com.calverex.smart.device.restart.business.IDeviceRestartResultListener
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import com.calverex.smart.uispecs.component.AdaptiveItemView
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.loading.api.IThingLoadingToastController
import unnamed.ActivityNavigator
import unnamed.BaseActivity
import unnamed.LoadingToastFactory
import unnamed.RestartRepository
import unnamed.TimerLoopFormatter
import unnamed.ToastUtil

/**
 * 设备重启页面
 *
 * 提供设备重启功能，包括立即重启和定时重启设置。页面功能：
 * - 处理立即重启操作
 * - 跳转到定时重启设置页面
 * - 监听重启结果和定时数据变化
 */
@ThingPageRoute
class DeviceRestartActivity : BaseActivity() {

    override fun getPageName(): String = "DeviceRestartActivity"

    /**
     * 设备 ID
     *
     * 标识当前要重启的设备，通过 Intent 传递
     */
    private var deviceId: String? = null

    /**
     * 待处理请求计数
     *
     * 记录本页发起且尚未返回的请求
     * - shouldWorkingTimes++ 表示发起一个请求
     * - 收到结果或错误时重置为 0，仅在计数大于 0 时提示错误
     */
    private var shouldWorkingTimes = 0

    /**
     * 当前重启定时数据包装对象
     *
     * 封装了用户设置的定时任务信息，用于在定时设置页面间传递数据
     * - 新建时为空，需要创建默认对象
     * - 编辑时包含已有的重启周期和时间设置
     */
    private var restartTimerDataWrapperBean: DeviceTimerWrapperBean? = null

    /**
     * 设备重启结果监听器
     *
     * 监听设备重启相关操作的结果回调，包括重启成功、定时数据加载和错误
     */
    private val deviceRestartResultListener = RestartResultListener()

    /**
     * 加载对话框控制器
     *
     * 用于显示异步操作时的加载状态
     */
    private var mLoadingDialog: IThingLoadingToastController? = null

    /**
     * 活动结果回调
     *
     * 处理从定时设置页面返回的结果，更新定时配置
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的 Intent 数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 4 is the one passed to startForResult in mHandleDeviceTimerClick; any other
        // code, or a cancelled result, leaves the schedule untouched and falls through to super.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            // 处理定时设置页面返回的结果
            if (data != null) {
                // The key is the same one used when launching the setting screen, so the screen is
                // expected to send the edited bean back under it.
                val serializable = data.getSerializableExtra("device_timer_data")
                // A result without the extra keeps the previous bean and subtitle; the cast
                // assumes the returned object is a DeviceTimerWrapperBean.
                if (serializable != null) {
                    // 更新定时配置并刷新子标题显示
                    this.restartTimerDataWrapperBean = serializable as DeviceTimerWrapperBean
                    updateItemSubTitle()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 页面创建回调
     *
     * 初始化页面布局、工具栏和视图组件
     *
     * @param savedInstanceState 保存的实例状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a)
        initToolbar()
        // initView calls initData last, so the loading toast already exists when
        // queryRestartStatus shows it; with the calls reversed the safe-call show would do
        // nothing.
        initView()
    }

    /**
     * 页面销毁回调
     *
     * 清理资源，取消监听器注册
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消设备重启结果监听
        if (deviceId != null) {
            // Same non-null condition as in initData, so only a listener that was actually
            // registered is removed.
            RestartRepository.getInstance().unregisterListener(deviceId!!, deviceRestartResultListener)
        }
    }

    /**
     * 查询设备重启状态
     *
     * 向设备发送查询命令，获取当前的重启状态和定时信息
     */
    private fun queryRestartStatus() {
        // 增加待处理请求计数
        shouldWorkingTimes++

        // 构建查询参数
        val deviceOperationParams = HashMap<String, String>()
        // A query goes through the same requestReboot call as an immediate restart. Its answer
        // comes back through onQuerySuccess or onError, so it is counted like any other request.
        deviceOperationParams["rebootType"] = "query"

        // 发送查询命令
        RestartRepository.getInstance().requestReboot(deviceId!!, deviceOperationParams)

        // 显示加载状态
        mLoadingDialog?.show(this)
    }

    /**
     * 更新定时重启选项的子标题显示
     *
     * - 定时开启时：显示重启周期和时间
     * - 否则：显示默认文本
     */
    private fun updateItemSubTitle() {
        val scheduleItemView = findViewById<AdaptiveItemView>(R.id.h)
        // A null bean or a null status both count as off, so the default text is shown until a
        // bean with status true is loaded or returned.
        if (restartTimerDataWrapperBean?.isStatus == true) {
            // 定时开启：显示周期和时间
            scheduleItemView.subtitle = (TimerLoopFormatter.formatLoops(this, restartTimerDataWrapperBean?.loops) + " " + restartTimerDataWrapperBean?.time)
        } else {
            // 定时未开启：显示默认文本
            scheduleItemView.subtitle = (getString(R.string.i))
        }
    }

    /**
     * 初始化数据
     *
     * 从 Intent 获取设备 ID，存在时注册监听器并查询当前状态
     */
    private fun initData() {
        // 获取设备 ID
        deviceId = intent.getStringExtra("device_restart_devId")

        // With no id in the intent, no listener is registered, no query is sent and this method
        // sets no subtitle.
        if (deviceId != null) {
            // 注册重启结果监听
            RestartRepository.getInstance().registerListener(deviceId!!, deviceRestartResultListener)

            // 查询设备当前的重启状态
            queryRestartStatus()
        }
    }

    private fun initView() {
        // 设置页面标题
        setTitle(getString(R.string.a))
        // 设置返回按钮
        setDisplayHomeAsUpEnabled()
        // 初始化加载对话框
        if (null == mLoadingDialog) {
            // Created only once, even if initView were called again.
            mLoadingDialog = LoadingToastFactory.create()
        }
        // 立即重启选项
        val restartItemView = findViewById<AdaptiveItemView>(R.id.f)

        // 设置重启选项点击事件
        restartItemView.setOnClickListener(mHandleDialogClick)

        // 定时重启选项并设置点击事件
        val scheduleItemView = findViewById<AdaptiveItemView>(R.id.h)
        // Both click listeners are property initializers, which run when the activity is
        // constructed, so they are already set when onCreate reaches this point.
        scheduleItemView.setOnClickListener(mHandleDeviceTimerClick)
        // 初始化数据
        initData()
    }

    /**
     * 处理对话框点击事件
     *
     * 显示重启确认对话框
     */
    private val mHandleDialogClick = View.OnClickListener { _ ->
        FamilyDialogUtils.showConfirmAndCancelDialog(this@DeviceRestartActivity, "", getString(R.string.f), getString(R.string.c), getString(com.calverex.smart.base.R.string.s), true, RestartConfirmListener())
    }

    /**
     * 处理定时设备点击事件
     *
     * 跳转到定时重启设置页面
     */
    private val mHandleDeviceTimerClick = View.OnClickListener { _ ->
        if (restartTimerDataWrapperBean == null) {
            // 创建默认的定时配置
            restartTimerDataWrapperBean = DeviceTimerWrapperBean().apply { mode = 2 }
        }
        // If the query found no schedule, a new bean with mode 2 is sent; a bean loaded by
        // onQuerySuccess carries mode 1, so the setting screen receives one of these two modes.
        val intent = Intent()
        // 传递定时数据
        intent.putExtra("device_timer_data", restartTimerDataWrapperBean)
        intent.putExtra("device_restart_devId", deviceId)
        intent.setClass(this@DeviceRestartActivity, DeviceRestartTimerSettingActivity::class.java)
        // Request code 4 must stay in sync with the check in onActivityResult, or returned
        // schedules are ignored.
        ActivityNavigator.startForResult(this@DeviceRestartActivity, intent, 4, 0, false)
    }

    /**
     * 重启确认监听器
     *
     * 处理用户确认重启操作的回调逻辑
     */
    inner class RestartConfirmListener : BooleanConfirmAndCancelListener {
        /**
         * 取消操作回调
         *
         * @param data 回调数据
         * @return 始终返回 true
         */
        override fun onCancel(data: Any): Boolean {
            // Cancelling sends nothing and leaves the counter and loading toast as they are.
            return true
        }

        /**
         * 确认操作回调
         *
         * 用户点击确认按钮时执行立即重启
         *
         * @param data 回调数据
         * @return 始终返回 true
         */
        override fun onConfirm(data: Any): Boolean {
            // 显示加载对话框
            mLoadingDialog?.show(this@DeviceRestartActivity)
            // 增加待处理请求计数
            shouldWorkingTimes++
            // 构建立即重启参数
            val hashMap = HashMap<String, String>()
            // This value differs from the "query" value in queryRestartStatus; both go through
            // requestReboot and share one counter, so either kind of answer clears it.
            hashMap["rebootType"] = "immediate"
            // 发送重启命令
            RestartRepository.getInstance().requestReboot(deviceId!!, hashMap)
            // The loading toast stays visible until onRestartSuccess or onError dismisses it.
            return true
        }

    }

    /**
     * 设备重启结果监听器
     *
     * 监听设备重启相关操作的结果回调，处理数据加载、操作结果和错误信息
     */
    inner class RestartResultListener : IDeviceRestartResultListener {
        /**
         * Left empty: update results do not touch the counter, the loading toast or the subtitle.
         */
        override fun onUpdateSuccess() {
        }

        /**
         * 重启成功回调
         *
         * 重置请求计数、隐藏加载框并显示提示
         */
        override fun onRestartSuccess() {
            // 重置待处理请求计数
            if (shouldWorkingTimes > 0) shouldWorkingTimes = 0
            // 隐藏加载对话框
            mLoadingDialog?.dismiss()
            // Shown on every restart success, whether or not a request from this screen was
            // pending.
            ToastUtil.showToast(this@DeviceRestartActivity, getString(R.string.e))
        }

        /**
         * Add results are ignored, like update and delete results.
         */
        override fun onAddSuccess(tidList: List<String>?) {
        }

        /**
         * 定时数据加载完成回调
         *
         * 更新定时配置和界面显示
         *
         * @param list 加载到的定时数据列表
         */
        override fun onQuerySuccess(list: List<DeviceTimerWrapperBean>?) {
            // 重置待处理请求计数
            if (shouldWorkingTimes > 0) shouldWorkingTimes = 0
            // 隐藏加载对话框
            mLoadingDialog?.dismiss()
            // A null or empty list sets a different text (R.string.j) from the one
            // updateItemSubTitle uses when the schedule is off, and keeps whatever bean was held
            // before.
            if (list.isNullOrEmpty()) {
                findViewById<AdaptiveItemView>(R.id.h).subtitle = (
                        getString(R.string.j)
                        )
            } else {
                // Only the first entry is used; for a list of two beans the second is dropped.
                // Setting mode to 1 marks it so it differs from the mode 2 default built on click.
                restartTimerDataWrapperBean = list[0]
                restartTimerDataWrapperBean?.mode = 1
                // 更新定时重启选项的子标题显示
                updateItemSubTitle()
            }

        }

        /**
         * Delete results are ignored here.
         */
        override fun onDeleteSuccess() {
        }

        /**
         * 错误处理回调
         *
         * 仅在本页有未返回的请求时显示错误提示
         *
         * @param errorCode 错误代码
         * @param errorMsg 错误信息描述
         */
        override fun onError(errorCode: String?, errorMsg: String?) {
            // 隐藏加载对话框
            mLoadingDialog?.dismiss()
            // Because any result resets the counter to 0, an error that follows it is silent. For
            // example, a query and an immediate restart in flight give a count of 2; if the query
            // answer arrives first, a later restart error only dismisses the loading toast.
            if (shouldWorkingTimes > 0) {
                // 重置待处理请求计数
                shouldWorkingTimes = 0
                // 根据错误代码显示相应的错误提示
                when (errorCode) {
                    "1001" -> ToastUtil.showToast(this@DeviceRestartActivity, getString(R.string.b))
                    "1002" -> ToastUtil.showToast(this@DeviceRestartActivity, getString(R.string.g))
                    else -> ToastUtil.showToast(this@DeviceRestartActivity, getString(R.string.d))
                }
            }
        }
    }
}
