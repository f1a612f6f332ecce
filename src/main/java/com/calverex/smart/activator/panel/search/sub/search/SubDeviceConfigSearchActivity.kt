/*
 * Hosts the gateway sub-device scanning screen. It reads the gateway id, re-scan flag and timeout
 * from the launch Intent and hands them to a presenter. It then starts a ripple animation together
 * with the presenter's scan. Presenter callbacks drive the screen: each found device adds a
 * positioned card to the container, shows the confirm button and hides help. A timeout stops
 * scanning and offers a retry popup. Back, close and confirm all stop both the animation and the
 * scan.
 */
package com.calverex.smart.activator.panel.search.sub.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.calverex.smart.activator.panel.search.R
import com.calverex.smart.activator.panel.search.sub.help.SubDeviceConfigHelpListActivity
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.calverex.smart.activator.ui.kit.viewutil.RippleView
import com.calverex.smart.activator.ui.kit.viewutil.TimeoutPopupWindow
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.ActivatorManager
import unnamed.BaseMvpActivity
import unnamed.DeviceListNavigator
import unnamed.StatusBarUtils

/**
 * 网关子设备扫描主页。
 *
 * 通过伴对象 [Launcher] 启动,启动参数为网关 id、是否重新扫描与超时时长。
 */
class SubDeviceConfigSearchActivity : BaseMvpActivity<CameraCloudModeBase>(), Contract.View,
    TimeoutPopupWindow.OnClickTimeoutListener {

    private var gatewayId: String? = null
    private var reScanEnabled: Boolean = true
    /**
     * Default 120 matches both the launcher default and the fallback used when reading extras.
     */
    private var timeoutSeconds: Long = 120L
    private var leftIcon: ImageView? = null
    private var helpView: TextView? = null
    private var deviceContainer: RelativeLayout? = null
    private var successTipView: TextView? = null
    private var rippleView: RippleView? = null
    private var confirmButton: Button? = null

    /**
     * 启动器,集中定义启动参数 key。
     */
    companion object Launcher {
        /**
         * These keys must match the ones readIntentExtras reads, or the values fall back to their
         * defaults.
         */
        private const val EXTRA_GATEWAY_ID = "gateway_id"
        private const val EXTRA_RE_SCAN = "reScan"
        private const val EXTRA_TIMEOUT = "timeout"

        /**
         * @param ctx 启动 Activity 上下文
         * @param gatewayId 网关 device id
         * @param reScan 是否重新扫描(默认 true)
         * @param timeout 扫描超时(默认 120)
         */
        fun start(ctx: Context, gatewayId: String?, reScan: Boolean = true, timeout: Long = 120L) {
            // The config source is marked as panel before the Activity is launched.
            ActivatorManager.getInstance().setConfigSource("panel")
            val intent = Intent(ctx, SubDeviceConfigSearchActivity::class.java)
            intent.putExtra(EXTRA_GATEWAY_ID, gatewayId)
            intent.putExtra(EXTRA_RE_SCAN, reScan)
            intent.putExtra(EXTRA_TIMEOUT, timeout)
            ctx.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_sub_device_config_search

    /**
     * 顶部 toolbar:设置标题、背景色 [ThingTheme.b1],并隐藏标题栏分割线。
     */
    override fun initTitleBar() {
        this.initToolbar()
        this.setTitle(R.string.sub_device_search_title)
        this.toolBar.setBackgroundColor(ThingTheme.b1)
        this.hideTitleBarLine()
    }

    override fun initView() {
        helpView = findViewById(R.id.tv_help)
        confirmButton = findViewById(R.id.btn_confirm)
        deviceContainer = findViewById(R.id.rl_device_container)
        successTipView = findViewById(R.id.tv_success_tip)
        rippleView = findViewById(R.id.ripple_view)
        startScanning()
    }

    override fun bindListeners() {
        helpView?.setOnClickListener {
            // Opens the help list for the same gateway; gatewayId may be null here.
            SubDeviceConfigHelpListActivity.Companion.start(this, gatewayId)
        }

        confirmButton?.setOnClickListener {
            // Navigation happens only when a presenter exists and it returns a non-null found
            // list. Scanning is stopped in every case, even when nothing is opened.
            getPresenter()?.let { presenter ->
                presenter.getFoundDevices()?.let { foundList ->
                    DeviceListNavigator.openFoundDevices(
                        this,
                        foundList,
                        presenter.getActiveLimits(),
                        presenter.getResultPageArgument()
                    )
                }
            }
            stopScanning()
        }

        // The left toolbar icon stops scanning before closing, so the scan and the ripple do not
        // outlive the screen.
        leftIcon = setDisplayLeftFirstIcon {
            stopScanning()
            finish()
        }
    }

    override fun initSystemBarColor() {
        val colorBackground = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.colorResLowerC)
        // The last argument is true only when the chosen background colour is not considered dark
        // by ThingTheme.
        StatusBarUtils.setStatusBarColor(
            this,
            colorBackground,
            true,
            !ThingTheme.isDarkColor(colorBackground)
        )
    }

    /**
     * 读 Intent extras 到 [gatewayId] / [reScanEnabled] / [timeoutSeconds] 字段,
     * 缺失时使用默认值(true / 120L)。
     */
    private fun readIntentExtras() {
        gatewayId = intent.getStringExtra(EXTRA_GATEWAY_ID)
        // Missing extras default to re-scan enabled and a 120-second timeout, the same values
        // start uses.
        reScanEnabled = intent.getBooleanExtra(EXTRA_RE_SCAN, true)
        timeoutSeconds = intent.getLongExtra(EXTRA_TIMEOUT, 120L)
    }

    override fun initData() {
        readIntentExtras()
        // The presenter is built from the extras, so readIntentExtras must run first.
        setPresenter(CameraCloudModeBase(this, this, reScanEnabled, timeoutSeconds))
        // A boolean resource decides whether an existing search is resumed at init.
        if (resources.getBoolean(R.bool.resume_search_on_init)) {
            resumeSearchIfNeeded()
        }
    }

    private fun resumeSearchIfNeeded() {
        // A search resumes only if devices were already found. With no presenter the count is 0,
        // so nothing happens.
        if (getFoundCount() > 0) {
            searchDevices()
        }
    }

    private fun getFoundCount(): Int {
        return getPresenter()?.getFoundDeviceCount() ?: 0
    }

    private fun searchDevices() {
        // Skipped silently when no gateway id was supplied.
        gatewayId?.let { getPresenter()?.searchDevices(it) }
    }

    private fun startScanning() {
        // The ripple starts even when gatewayId is null, in which case no scan request is made.
        rippleView?.startRipple()
        gatewayId?.let { getPresenter()?.startScan(it) }
    }

    private fun stopScanning() {
        rippleView?.stopRipple()
        getPresenter()?.stopScan()
    }

    @SuppressLint("SetTextI18n")
    override fun showDeviceConfig(
        configBean: DeviceScanConfigBean,
        rect: Rect?,
        totalSize: Int
    ) {
        // Without a position the device card cannot be placed, so the call is ignored.
        if (rect == null) return

        // Presenter callbacks may arrive off the main thread, so all view work is posted to the UI
        // thread.
        runOnUiThread {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ) as ViewGroup.MarginLayoutParams

            val deviceView = View.inflate(
                this@SubDeviceConfigSearchActivity,
                R.layout.item_sub_device_config_found,
                null
            )
            val ivDeviceIcon = deviceView.findViewById<ImageView>(R.id.iv_device_icon)
            val tvDeviceTip = deviceView.findViewById<TextView>(R.id.tv_device_name)

            // The icon and name are set only when non-empty, leaving the layout's defaults
            // otherwise.
            if (!TextUtils.isEmpty(configBean.deviceConfigIcon)) {
                Glide.with(this@SubDeviceConfigSearchActivity)
                    .load(configBean.deviceConfigIcon)
                    .into(ivDeviceIcon)
            }

            if (!TextUtils.isEmpty(configBean.deviceConfigName)) {
                tvDeviceTip.text = configBean.deviceConfigName
            }

            // The card is offset 10 px right of rect.left at rect.top, with a 10 px right margin.
            // For example, rect (50, 200) gives margins left 60, top 200, right 10, bottom 0.
            layoutParams.setMargins(
                rect.left + 10,
                rect.top,
                10,
                0
            )
            deviceContainer?.addView(deviceView, layoutParams)

            // Once any device appears, confirm is shown and help is hidden. Later devices keep
            // this state.
            confirmButton?.visibility = View.VISIBLE
            helpView?.visibility = View.GONE
        }
    }

    override fun showSuccessCount(count: Int) {
        runOnUiThread {
            successTipView?.let {
                // The count fills the resource's format placeholder; for example, 3 produces the
                // tip text with 3 inserted.
                it.text = String.format(getString(R.string.search_config_success_tip), count)
            }
        }
    }

    override fun showTimeout() {
        // Scanning stops before the popup, so the retry starts from a stopped state.
        stopScanning()

        // The popup is skipped while the Activity is finishing, so no window attaches to a closing
        // screen.
        if (!isFinishing) {
            TimeoutPopupWindow.show(
                this,
                getString(R.string.search_timeout_tip),
                this
            )
        }
    }

    override fun onTimeoutRetry() {
        // A retry from the timeout popup restarts both the ripple and the scan with the same
        // gateway id.
        startScanning()
    }

    /**
     * Lets the presenter request a restart through the same path as the popup retry.
     */
    override fun retryScan() {
        startScanning()
    }

    override fun showError(errMsg: String) {
        // The dialog has an empty title. Confirm closes the screen, while cancel takes no action
        // of its own.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this, "", errMsg,
            getString(R.string.dialog_confirm),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    finish()
                }

                override fun onCancelClick() {
                }
            }
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Scanning is also stopped on back navigation, after the default back handling has run.
        stopScanning()
    }
}
