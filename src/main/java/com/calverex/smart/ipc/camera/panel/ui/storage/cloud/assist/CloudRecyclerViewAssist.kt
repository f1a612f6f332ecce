/*
 * Drives the list side of the cloud storage screen. At construction it looks up the list,
 * empty-state and timeline views inside the given container, then switches between the list, an
 * empty-state block and a separate empty frame. The last type passed to showEmptyState is kept in
 * emptyType, so refreshEmptyState and onOrientationChanged can rebuild the same view later. The
 * empty image, text and underlined guide depend on whether the presenter reports an AI device and
 * on its switch states. Item taps and guide taps go out through the listener, and initAdapter must
 * run before list updates or selection calls, which do nothing while adapter is null.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.camera.base.callback.RecordCallback
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.CenterLayoutManager
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.TimeRangeListAdapter
import com.calverex.smart.ipc.camera.ui.R as CameraUiR
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudView
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean
import unnamed.CameraConfigManager
import unnamed.FlipMode
import unnamed.CameraLogger

/**
 * 云存储列表模式辅助类。
 *
 * 封装与 RecyclerView 列表视图相关的功能：
 * - 空状态管理（4 种状态：NONE / NO_DATA / NO_PERMISSION / NETWORK_ERROR）
 * - Adapter 初始化与创建
 * - 列表及空状态视图的显示控制
 */
class CloudRecyclerViewAssist(
    private val activity: Activity,
    private val mContainerView: View,
    private val presenter: ICameraCloudPresenter<ICameraCloudView, ICameraCloudModel, AIDetectEventBean>,
    private val listener: CloudRecyclerViewAssistListener
) {

    /**
     * Each view field stays null if the container has no matching id, and every use goes through
     * ?., so a missing view is skipped without error.
     */
    private var emptyFrame: FrameLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyContainer: LinearLayout? = null
    private var emptyImage: ImageView? = null
    private var emptyText: TextView? = null
    private var emptyGuide: TextView? = null
    /**
     * Null until initAdapter runs; selection and data calls before that are no-ops.
     */
    private var adapter: TimeRangeListAdapter? = null
    private var timelineFrame: FrameLayout? = null
    private var timebarView: CloudTimebarView? = null
    /**
     * Created once and handed to each adapter that initAdapter builds.
     */
    private val onItemClickListener = TimeRangeListAdapter.OnItemClickListener { bean, i ->
        handleItemClick(bean, i)
    }

    /** 当前空状态类型，用于横竖屏切换时恢复 */
    private var emptyType = EmptyType.NONE

    /**
     * setupViews must run before the tint below, because otherwise emptyImage is still null and
     * the color filter is never applied.
     */
    init {
        setupViews()

        // 根据主题设定空状态图片颜色
        val colorHex = if (CameraUIThemeUtils.getCurrentThemeResId() == CameraUiR.style.k) "#262626" else "#D9D9D9"
        emptyImage?.setColorFilter(Color.parseColor(colorHex))
    }

    // ========== 初始化 ==========

    private fun setupViews() {
        emptyFrame = mContainerView.findViewById(R.id.X)
        emptyContainer = mContainerView.findViewById(R.id.i1)
        emptyImage = mContainerView.findViewById(R.id.E0)
        emptyText = mContainerView.findViewById(R.id.E2)
        emptyGuide = mContainerView.findViewById(R.id.F2)
        // 空状态引导文案点击
        emptyGuide?.setOnClickListener { onAiGuideClick(it) }

        // 列表滚动视图
        recyclerView=mContainerView.findViewById(R.id.a2)
        timelineFrame=mContainerView.findViewById(R.id.Y)
        timebarView=mContainerView.findViewById(R.id.I)
    }

    /**
     * The clicked view is not read. The listener only learns whether the presenter's config exists
     * and marks an AI device, and a null config reports false.
     */
    private fun onAiGuideClick(it: View) {
        val bean: AIDetectConfigBean? = presenter.getAIDetectConfigBean()
        val isAiDevice = bean != null && bean.isAiDevice()
        listener.onAiDeviceClick(isAiDevice)
    }

    /**
     * The flag is inverted: true hides the list with GONE, and false makes it visible.
     */
    private fun setRecyclerVisibility(gone: Boolean) {
        if (gone) {
            recyclerView?.visibility = View.GONE
        } else {
            recyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Ignored when the timebar is missing or is in time-area selection mode. Otherwise playback is
     * requested through the listener. Only when that callback's onStop fires does the presenter
     * play this range and the adapter highlight the position, so selection follows the playback
     * switch rather than the tap itself.
     */
    private fun handleItemClick(bean: TimeRangeBean, position: Int) {
        timebarView?.let {
            if (it.isSelectTimeArea()) return

            listener.requestPlayback(object : RecordCallback() {
                override fun onStop() {
                    presenter.playByTimeRangeData(bean)
                    adapter?.selectPosition(position)
                }
            })
        }
    }

    // ========== 空状态管理 ==========

    private fun setEmptyFrameVisibility(show: Boolean) {
        if (show) {
            emptyFrame?.visibility = View.VISIBLE
        } else {
            emptyFrame?.visibility = View.GONE
        }
    }

    /**
     * Returns at once for AI devices, whose content comes from showAiNoData instead.
     */
    private fun showNoDataGuide() {
        val bean: AIDetectConfigBean? = presenter.getAIDetectConfigBean()
        if (bean != null && bean.isAiDevice()) return
        // 显示无数据状态视图
        emptyImage?.setImageResource(R.drawable.camera_storage_no_data)
        emptyText?.setText(R.string.S)
        // 门锁、不支持移动侦测开关或开关已开启时，不显示指导文案
        if (presenter.isDoorLockBizType()|| !presenter.isDPSupportByCode("motion_switch") || presenter.getMotionSwitch()) {
            emptyGuide?.visibility = View.GONE
        } else {
            emptyGuide?.visibility = View.VISIBLE
            // 带下划线文案，引导用户开启移动侦测开关
            val guideText = activity.getString(R.string.Q)
            val guideSpannable = SpannableString(guideText)
            // The underline covers the whole string, from 0 to its length.
            guideSpannable.setSpan(UnderlineSpan(), 0, guideText.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            emptyGuide?.text=guideSpannable
        }
    }

    // ========== Adapter 初始化 ==========

    fun initAdapter(mDevId: String?, screenWidth: Int) {
        // The manager is a vertical, non-reversed CenterLayoutManager. The flip mode is read for
        // this device id and set on the adapter before it is attached to the list.
        val mgr: LinearLayoutManager = CenterLayoutManager(activity, RecyclerView.VERTICAL, false)
        mgr.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = mgr
        adapter = TimeRangeListAdapter(activity, recyclerView, mDevId, onItemClickListener)
        val type: FlipMode = CameraConfigManager.getFlipMode(mDevId)
        adapter?.setFlipType(type)
        recyclerView?.adapter = adapter
    }

    // ========== 空状态显示 API ==========

    fun showEmptyState(emptyType: EmptyType) {
        // The type is stored first, so later refresh and orientation calls see it. Each non-NONE
        // branch shows the empty container, hides the list and hides the empty frame. NONE only
        // hides the container and leaves list and frame visibility as they were.
        this.emptyType = emptyType
        CameraLogger.e(TAG_ASSIST,"listDataEmpty, emptyType="+emptyType)
        when (emptyType) {
            EmptyType.NO_PERMISSION -> {
                // 无权限
                emptyContainer?.visibility = View.VISIBLE
                emptyGuide?.visibility = View.GONE
                emptyText?.setText(R.string.I0)
                emptyImage?.setImageResource(R.drawable.camera_storage_no_permission)
                setRecyclerVisibility(true)
                setEmptyFrameVisibility(false)
            }
            EmptyType.NETWORK_ERROR -> {
                // 网络异常
                emptyContainer?.visibility = View.VISIBLE
                emptyGuide?.visibility = View.GONE
                // The image depends on the AI check, while the text is the same for both and the
                // guide stays hidden.
                val bean: AIDetectConfigBean?  = presenter.getAIDetectConfigBean()
                if (bean != null && bean.isAiDevice()) {
                    emptyImage?.setImageResource(R.drawable.cam_aicloud_no_data)
                } else {
                    emptyImage?.setImageResource(R.drawable.camera_storage_no_data)
                }
                emptyText?.setText(R.string.D1)
                setRecyclerVisibility(true)
                setEmptyFrameVisibility(false)
            }
            EmptyType.NO_DATA -> {
                // 无数据（区分普通设备和AI设备）
                emptyContainer?.visibility = View.VISIBLE
                // Both helpers query the config again and return early if the device kind does not
                // match, so only one of them changes the views.
                val bean: AIDetectConfigBean?  = presenter.getAIDetectConfigBean()
                if (bean != null && bean.isAiDevice()) {
                    showAiNoData()
                } else {
                    showNoDataGuide()
                }
                setRecyclerVisibility(true)
                setEmptyFrameVisibility(false)
            }
            EmptyType.NONE->{
                emptyContainer?.visibility = View.GONE
            }
        }
    }

    /** 刷新空状态（重新计算 NO_DATA 的显示内容） */
    fun refreshEmptyState() {
        // Only NO_DATA content is rebuilt, for example after a switch state changes. Other types
        // and all visibility settings are left untouched.
        if (emptyType == EmptyType.NO_DATA) {
            val aiDetectConfigBean = presenter.getAIDetectConfigBean()
            if (aiDetectConfigBean != null && aiDetectConfigBean.isAiDevice()) {
                showAiNoData()
            } else {
                showNoDataGuide()
            }
        }
    }

    // ========== 横竖屏切换处理 ==========

    /** 隐藏列表并显示空状态帧 */
    fun showEmptyFrame() {
        // Unlike showEmptyState, this shows the frame and leaves both emptyType and the empty
        // container unchanged.
        setRecyclerVisibility(true)
        setEmptyFrameVisibility(true)
    }

    /** 竖屏才恢复之前的空状态视图，横屏不显示。 */
    fun onOrientationChanged(isPortrait: Boolean) {
        // In portrait, a stored empty type brings back the container and hides the list, while
        // NONE shows the list. In landscape both the container and the list are hidden. The frame
        // is hidden in every case.
        if (isPortrait) {
            if (emptyType != EmptyType.NONE) {
                emptyContainer?.visibility=View.VISIBLE
                setRecyclerVisibility(true)
                setEmptyFrameVisibility(false)
            } else {
                emptyContainer?.visibility = View.GONE
                setRecyclerVisibility(false)
                setEmptyFrameVisibility(false)
            }
        } else {
            emptyContainer?.visibility = View.GONE
            setRecyclerVisibility(true)
            setEmptyFrameVisibility(false)
        }
    }

    fun scrollToTimestamp(timestamp:Long) {
        // The timestamp is divided by 1000 with integer division, so 12345 becomes 12.
        // updateTimeRangeList passes its timestamp to selectAtTime unchanged.
        adapter?.selectAtTime(timestamp/1000)
    }

    fun showAiNoData() {
        val bean: AIDetectConfigBean? = presenter.getAIDetectConfigBean()
        // Returns without changes for a null config or a non-AI device.
        if (bean == null || !bean.isAiDevice()) return
        emptyImage?.setImageResource(R.drawable.cam_aicloud_no_data)
        emptyText?.setText( R.string.y)
        // AI 开关开启时不显示引导文案，关闭时显示
        val bean2: AIDetectConfigBean? =presenter.getAIDetectConfigBean()
        // switchState falls back to 0 when the config is null. Only the value 1 hides the guide,
        // and any other value shows the underlined guide.
        val switchState = if (bean2 != null) bean2.getSwitchState() else 0
        if (switchState == 1) {
            emptyGuide?.visibility=View.GONE
        } else {
            emptyGuide?.visibility=View.VISIBLE
            val guideText =  activity.getString( R.string.x)
            val guideSpannable =
                SpannableString(guideText)
            guideSpannable.setSpan(
                UnderlineSpan(), 0, guideText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            emptyGuide?.text=guideSpannable
        }
    }

    // ========== Adapter 数据更新 ==========

    fun updateTimeRangeList(
        timeRangeBeans: List<TimeRangeBean>?,
        timeRangeGroupBeans: List<CloudTimeRangeGroupBean>?,
        currentTimeStamp: Long,
        mEncryptKey: String?
    ) {
        // The frame is hidden and the list shown before the adapter is touched. The AI code filter
        // is set before setData, and selectAtTime runs after the new data is in place.
        setEmptyFrameVisibility(false)
        setRecyclerVisibility(false)
        // 更新 AI 事件 code 过滤
        adapter?.setAiCodeFilter(presenter.getSelectedAiCodes())
        // 将数据传递给 Adapter
        adapter?.setData(timeRangeBeans,mEncryptKey)
        CameraLogger.e(TAG_ASSIST,"updateTimeRangeList, scrollSelectedPotion=$currentTimeStamp")
        adapter?.selectAtTime(currentTimeStamp)
    }

    companion object {
        /**
         * Tag used for every CameraLogger.e call in this class.
         */
        private const val TAG_ASSIST = "[CLOUD]CloudRecyclerViewAssist"
    }

    /** 空状态类型 */
    enum class EmptyType {
        /**
         * NONE is the starting value of emptyType and the only type that onOrientationChanged
         * treats as having no empty view.
         */
        NONE, NO_DATA, NO_PERMISSION, NETWORK_ERROR
    }

    /** 列表辅助类回调 */
    interface CloudRecyclerViewAssistListener {
        /**
         * The given callback's onStop is where the tapped range is actually played and selected.
         */
        fun requestPlayback(callback: RecordCallback)
        fun onAiDeviceClick(isAiDevice: Boolean)
    }
}
