/*
 * Shows the firmware upgrade state of one device, whose id comes from the "devId" extra, and
 * serves as the view that a FirmwareUpgradePresenter drives through the OtaUpgradeContract
 * callbacks. initData creates the presenter and calls startCheck before initView binds the
 * widgets. The presenter then pushes the firmware list, progress and failure modes into
 * FirmwareInfoCard and the tip banners. While an upgrade runs, a one-second Timer counts
 * countdownSeconds down and switches the banner to a timeout message with a retry link at zero.
 * Upgrade clicks, the auto-upgrade switch and the batch link are sent back to the presenter or
 * open other screens.
 */
package com.calverex.smart.ota.ui.kit.view.details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.interior.api.IThingBlePlugin
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.ota.ui.kit.contract.OtaUpgradeContract
import com.calverex.smart.ota.ui.kit.view.list.DeviceOtaListActivity
import com.calverex.smart.ota.ui.kit.widget.FirmwareInfoCard
import com.calverex.smart.uispecs.component.SwitchButton
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

import java.util.Timer
import java.util.TimerTask

import unnamed.AnalyticsManager
import unnamed.ActivityNavigator
import unnamed.AppCoroutineScope
import unnamed.AppDispatchers
import unnamed.BaseActivity
import unnamed.ConfirmDialogUtils
import unnamed.DeviceLookup
import unnamed.FirmwareUpgradePresenter
import unnamed.ToastUtil
import unnamed.launch

class FirmwareUpgradeDetailsActivity : BaseActivity(), OtaUpgradeContract.IFirmwareUpgradeView {

    /**
     * Shows the firmware list, the progress and the upgrade button; most presenter callbacks end
     * up updating this card.
     */
    private lateinit var firmwareInfoCard: FirmwareInfoCard
    private lateinit var otaTopTipLayout: LinearLayout
    private lateinit var otaTopTipText: TextView
    private lateinit var otaAutoUpgradeSwitcher: SwitchButton
    private lateinit var switchDescText: TextView
    private lateinit var autoUpgradeFooter: LinearLayout
    private lateinit var timeOutTipLayout: LinearLayout
    private lateinit var timeOutIcon: ImageView     // 超时icon
    private lateinit var timeOutText: TextView      // 超时描述
    private lateinit var batchOtaWarningLayout: LinearLayout    // 可批量升级文案
    private lateinit var batchOtaTipText: TextView
    /**
     * Set and cleared together with countdownTask. startCountdown only schedules when both are
     * null, so at most one countdown runs at a time.
     */
    private var countdownTimer: Timer? = null
    private var countdownTask: TimerTask? = null
    /**
     * Last status passed to showFirmwareList. updateFailureView compares it with 100 to choose the
     * timeout message.
     */
    private var otaStatus: Int = 0
    private lateinit var deviceId: String
    private var presenter: OtaUpgradeContract.IOtaPresenter? = null
    /**
     * Holds the last non-null count, so a showBadge call with a null count reuses the previous
     * number.
     */
    private var batchOtaCount: Int = 0
    /**
     * Starts true, so the first change callback from the switch is dropped. setAutoUpgrade sets it
     * again before each programmatic change.
     */
    private var ignoreSwitchChange = true
    private var isFirstRequest: Boolean = true;
    /**
     * Seconds left before the timeout banner appears. showFirmwareList replaces it with the
     * firmware timeout plus 30, so a 120 second timeout gives 150 ticks.
     */
    private var countdownSeconds : Long = 180

    /**
     * Computed once, on first read, so deviceId must already be assigned; initData assigns it
     * before reading this. An empty id or an unknown device yields false.
     */
    private val isSupportAutoUpgrade: Boolean by lazy {
        var support = false
        if (!TextUtils.isEmpty(deviceId)) {
            val devBean = DeviceLookup.getDevice(deviceId)
            if (devBean != null) {
                support = devBean.isSupportAutoUpgrade
            }
        }
        return@lazy support
    }

    /**
     * Returns null when no BLE plugin service is registered. The upgrade click then treats the
     * device as not locally online.
     */
    private fun getBleManager(): IThingBleManager? {
        val plugin = PluginManager.service(IThingBlePlugin::class.java)
        return plugin?.thingBleManager
    }

    /**
     * Enabling asks for confirmation first. Cancel turns the switch back off, and that change
     * reaches this method again with enable false, which then calls switchAutoUpgrade(false).
     * Confirm enables auto upgrade through the presenter and tracks an event with position "auto".
     * Disabling goes to the presenter with no dialog.
     */
    private fun onAutoUpgradeSwitchChanged(button: CompoundButton?, enable: Boolean) {
        if (ignoreSwitchChange) {
            ignoreSwitchChange = false
            return
        }
        if (enable) {
            FamilyDialogUtils.p(this, "", getString(R.string.v0),
                    getString(com.calverex.smart.base.R.string.b2),
                    getString(com.calverex.smart.base.R.string.Y1), false,
                    object : BooleanConfirmAndCancelListener {
                        override fun onCancel(data: Any): Boolean {
                            otaAutoUpgradeSwitcher.setChecked(false)
                            return true
                        }

                        override fun onConfirm(data: Any): Boolean {
                            presenter?.switchAutoUpgrade(true)
                            val popoverAnalyticsHashMap = HashMap<String, String>()
                            popoverAnalyticsHashMap["position"] = "auto"
                            AnalyticsManager.getInstance().track("thing_q0hmmdlvzzhf4k42c07071h09v5fexv4", popoverAnalyticsHashMap)
                            return true
                        }

                    })
        } else {
            presenter?.switchAutoUpgrade(false)
        }
    }

    /**
     * The presenter exists before the toolbar and views are set up, and the layout must be set
     * before initView looks up its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.i(TAG, "onCreate.")
        setContentView(R.layout.b)
        initData()
        initToolbar()
        hideTitleBarLine()
        initView()
    }


    private fun initData() {
        // A missing extra becomes an empty id, which also makes isSupportAutoUpgrade false.
        deviceId = intent.getStringExtra("devId") ?: ""
        presenter = FirmwareUpgradePresenter(this, deviceId, this)
        presenter?.startCheck()

        // First read of isSupportAutoUpgrade. Only devices that support auto upgrade get
        // presenter.onPause here.
        if (isSupportAutoUpgrade) {
            presenter?.onPause()
        }
    }

    private fun initView() {
        setTitle(com.calverex.smart.base.R.string.w)
        firmwareInfoCard = findViewById(R.id.n)
        otaTopTipLayout = findViewById(R.id.t)
        otaTopTipText = findViewById(R.id.d0)
        otaAutoUpgradeSwitcher = findViewById(R.id.I)
        switchDescText = findViewById(R.id.j0)
        val topCard = findViewById<LinearLayout>(R.id.u)
        autoUpgradeFooter = findViewById(R.id.w)
        val cardTopLayout = findViewById<RelativeLayout>(R.id.U)
        val upgradeCondition = findViewById<TextView>(R.id.k0)
        batchOtaWarningLayout = findViewById(R.id.d)
        batchOtaTipText = findViewById(R.id.e)
        timeOutTipLayout = findViewById(R.id.q)
        timeOutIcon = findViewById(R.id.o)
        timeOutText = findViewById(R.id.c0)

        firmwareInfoCard.setSupportAutoUpgrade(isSupportAutoUpgrade)

        // The night theme, taken from the "isNight" extra, recolors the cards, switch and texts.
        if (isUseCustomTheme) {
            firmwareInfoCard.applyDarkStyle()
            topCard.setBackgroundColor(ContextCompat.getColor(this, R.color.a))
            cardTopLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.e))
            otaAutoUpgradeSwitcher.setBackDrawable(ContextCompat.getDrawable(this, R.drawable.ota_dark_switch_bg))
            switchDescText.setTextColor(ContextCompat.getColor(this, R.color.g))
            upgradeCondition.setTextColor(ContextCompat.getColor(this, R.color.f))
        }
        // The footer holding the auto-upgrade switch appears only for devices that support auto
        // upgrade.
        if (isSupportAutoUpgrade) {
            autoUpgradeFooter.visibility = View.VISIBLE
        } else {
            autoUpgradeFooter.visibility = View.GONE
        }
        otaAutoUpgradeSwitcher.setOnCheckedChangeListener { button, enable ->
            onAutoUpgradeSwitchChanged(button, enable)
        }
        // When the BLE manager reports the device as locally online through the master, the exit
        // confirmation is shown instead of starting the upgrade flow.
        firmwareInfoCard.setUpgradeClickListener {
            val bleManager = getBleManager()
            val isBleLocalOnlineByMaster = bleManager?.isBleLocalOnlineByMaster(deviceId) ?: false
            L.i(TAG, "handleUpgradeClick  bleLocalOnlineByMaster=$isBleLocalOnlineByMaster")
            if (isBleLocalOnlineByMaster) {
                showExitConfirm()
            } else {
                onUpgradeClick()
            }
        }
    }


    /**
     * Acts only when the screen was not opened from the device list. When isShow is true but the
     * screen came from the list, neither branch runs and the banner keeps its state; isShow false
     * always hides it.
     */
    override fun showBadge(count: Int?, isShow: Boolean) {
        if (!isFromDevList && isShow) {
            count?.let { batchOtaCount = it }
            val mOtaTipText = getString(R.string.A, batchOtaCount)
            val mCheckDetailText = getString(R.string.B)
            val mOtaAndCheckDetailText = "$mOtaTipText$mCheckDetailText"
            // The text is the count tip followed by the detail text, and only the detail part is
            // clickable. A 20-char tip plus a 6-char detail gives a span from 20 to 26.
            val spannable = SpannableStringBuilder(mOtaAndCheckDetailText)

            val clickSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showBatchUpgradeConfirm()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(
                        this@FirmwareUpgradeDetailsActivity,
                        com.calverex.smart.theme.R.color.f0
                    )
                    // An int colour with zero alpha, so no background is drawn behind the link
                    // text.
                    ds.bgColor = 0x000000
                }
            }
            spannable.setSpan(
                clickSpan,
                mOtaTipText.length,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            batchOtaTipText.text = spannable
            // LinkMovementMethod is what lets the span receive taps; the transparent highlight
            // removes the tap flash.
            batchOtaTipText.movementMethod = LinkMovementMethod.getInstance()
            batchOtaTipText.highlightColor = Color.TRANSPARENT
            batchOtaWarningLayout.visibility = View.VISIBLE
        } else if (!isShow) {
            batchOtaWarningLayout.visibility = View.GONE
        }
    }

    /**
     * The toast appears only outside the device list and while a presenter exists. The progress is
     * then set to 100, and mode 0 hides the timeout banner and stops the countdown.
     */
    override fun showUpToDate() {
        if (!isFromDevList) {
            presenter?.let {
                val upToDate = getString(R.string.h0)
                ToastUtil.show(this, upToDate)
                L.i(TAG, "thing_device_upgrade_success")
            }
        }
        updateProgress(100, 0)
        showFailure(0)
    }

    override fun showUpgrading() {
        firmwareInfoCard.applyDisabledButtonStyle()
    }


    @SuppressLint("SetTextI18n")
    override fun showFailure(otaFailureMode: Int) {
        // Goes through runOnUiThread so the call can be made from any thread, including the
        // countdown tick.
        runOnUiThread {
            updateFailureView(otaFailureMode)
        }
    }

    /**
     * 根据ota失败类型来进行相应的ui处理
     */
    private fun updateFailureView(otaFailureMode: Int) {
        // Hidden first, so any mode other than 1 or 2 leaves the banner hidden.
        timeOutTipLayout.visibility = View.GONE
        if (otaFailureMode == 1) {
            timeOutTipLayout.visibility = View.VISIBLE
            timeOutTipLayout.setBackgroundColor(resources.getColor(com.calverex.smart.theme.R.color.c0))
            timeOutText.setTextColor(resources.getColor(com.calverex.smart.theme.R.color.b0))
            timeOutIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ota_icon_error_tip))
            // Status 100 selects a different timeout message. The retry text is appended after two
            // spaces in both cases.
            val upgradeTimeOutTip = if (otaStatus == 100)
                SpannableStringBuilder(getString(R.string.Q) + "  " + getString(R.string.W))
            else
                SpannableStringBuilder(getString(R.string.U) + "  " + getString(R.string.W))
            val upgradeTimeOutSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    presenter?.startCheck()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(com.calverex.smart.theme.R.color.f0)
                    ds.isUnderlineText = false
                }
            }
            // The span covers only the trailing retry text. With a 10-char message and a 5-char
            // retry text the total is 17, giving a span from 12 to 17; tapping it reruns the
            // check.
            upgradeTimeOutTip.setSpan(
                upgradeTimeOutSpan,
                upgradeTimeOutTip.length - getString(R.string.W).length,
                upgradeTimeOutTip.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            timeOutText.text = upgradeTimeOutTip
            timeOutText.highlightColor = Color.TRANSPARENT
            timeOutText.movementMethod = LinkMovementMethod.getInstance()
            // The timeout message ends the countdown.
            stopCountdown()
        } else if (otaFailureMode == 2) {
            timeOutTipLayout.visibility = View.VISIBLE
            timeOutIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ota_icon_tip))
            timeOutTipLayout.setBackgroundColor(resources.getColor(com.calverex.smart.theme.R.color.g0))
            timeOutText.setTextColor(resources.getColor(com.calverex.smart.theme.R.color.f0))
            // The message holds the value at this moment; later ticks change only the field, not
            // this text.
            val upgradeRemaindTip = getString(R.string.S) + countdownSeconds + getString(R.string.Y)
            timeOutText.text = upgradeRemaindTip
            L.i(TAG, "countdownTimer = $countdownSeconds")
            // Does nothing if a countdown is already running.
            startCountdown()
        } else {
            stopCountdown()
        }
    }

    /**
     * The body runs on the main dispatcher, so views may be touched here. If no list entry
     * matches, countdownSeconds keeps its earlier value, which is 180 at first or whatever
     * remains.
     */
    override fun showFirmwareList(
        otaStatus: Int,
        otaQueryType: Int,
        list: List<UpgradeInfoBean>
    ) {
        AppCoroutineScope.launch(AppDispatchers.main) {
            this@FirmwareUpgradeDetailsActivity.otaStatus = otaStatus
            L.i(TAG, "otaStatusOtaStatus = $otaStatus; firmwareType = $otaQueryType；list = ${JSON.toJSONString(list)}")
            firmwareInfoCard.bindFirmwareList(otaStatus, otaQueryType, list, securityVersion = presenter?.fetchDeviceName())
            // Status 2: the first entry with upgradeStatus 1 or 2 sets the countdown, and the
            // banner stays hidden while it runs.
            if (otaStatus == 2) {
                val ota = list.find { it.upgradeStatus == 1 || it.upgradeStatus == 2 }
                ota?.let {
                    countdownSeconds = it.timeout + 30L
                    L.i(TAG, "IN_PROGRESS countdownTimer = $countdownSeconds")
                }
                startCountdown()
                timeOutTipLayout.visibility = View.GONE
            } else if (otaStatus == 14 || otaStatus == 100) {
                val ota = list.find { it.upgradeStatus == 1 }
                ota?.let {
                    countdownSeconds = it.timeout + 30L
                    L.i(TAG, "START countdownTimer = $countdownSeconds")
                }
                showFailure(2)
            } else {
                showFailure(0)
            }
        }
    }

    /**
     * When the card shows its upgrade text, the click pauses the upgrade through the presenter.
     * Otherwise it checks the gateway and then asks the presenter to check the upgrade. The early
     * return for a missing gateway skips the progress-animation update at the end.
     */
    fun onUpgradeClick() {
        var bizType = ""
        if (firmwareInfoCard.isUpgradeTextShown()) {
            presenter?.pauseUpgrade()
            bizType = "thing_2btrz77fzedhwq6phad2fiw4thing3vfqxc"
            AnalyticsManager.getInstance().track(bizType)
        } else {
            if (isGatewayRequired(deviceId)) {
                ConfirmDialogUtils.show(
                    this,
                    getString(R.string.C0),
                    getString(com.calverex.smart.base.R.string.b2)
                )
                return
            }
            bizType = "thing_q0hmmdlvzzhf4k42c07071h09v5fexv4"
            val mPopoverAnalyticsHashMap = HashMap<String, Any>()
            mPopoverAnalyticsHashMap["position"] = "mannul"
            presenter?.checkUpgrade()
            AnalyticsManager.getInstance().track(bizType, mPopoverAnalyticsHashMap)
        }
        // Animation follows the presenter's auto-upgrade state; a null presenter counts as false.
        firmwareInfoCard.setProgressAnimEnabled(presenter?.isAutoUpgrading() ?: false)
    }

    /**
     * Confirm opens the device OTA list; cancel does nothing.
     */
    private fun showBatchUpgradeConfirm() {
        FamilyDialogUtils.l(
            this,
            "",
            getString(R.string.z),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {
                }

                override fun onConfirmClick() {
                    openDeviceOtaList()
                }
            })
    }

    /**
     * Only beacon devices can need a gateway. A missing parent id or an unknown parent counts as
     * needing one; otherwise the result is true when the parent is offline. Unknown or non-beacon
     * devices give false.
     */
    private fun isGatewayRequired(devId: String): Boolean {
        val device = DeviceLookup.getDevice(devId)
        if (device != null && device.isBeacon) {
            val parentDevId = device.parentDevId ?: return true
            val parentDevice = DeviceLookup.getDevice(parentDevId) ?: return true
            return !parentDevice.isOnline
        }
        return false
    }

    /**
     * Confirm calls finish directly, so no result intent is set, unlike finishActivity.
     */
    private fun showExitConfirm() {
        FamilyDialogUtils.p(this, "", getString(R.string.w0),
                getString(com.calverex.smart.base.R.string.b2), "", false,
                object : BooleanConfirmAndCancelListener {
                    override fun onCancel(data: Any?): Boolean {
                        return true
                    }

                    override fun onConfirm(data: Any?): Boolean {
                        finish()
                        return true
                    }

                })
    }

    /**
     * relationId is the device owner id, or null when the device is not found.
     */
    private fun openDeviceOtaList() {
        val devBean = DeviceLookup.getDevice(deviceId)
        val relationId = devBean?.ownerId
        val bundle = Intent(this, DeviceOtaListActivity::class.java).apply {
            putExtra("devId", deviceId)
            putExtra("relationId", relationId)
            putExtra("isShowBatchOta", true)
        }
        ActivityNavigator.start(this, bundle, 0, false)
    }

    /**
     * The first tick runs at once, with no delay. A 150 second count reaches zero on the 150th
     * tick, about 149 seconds after the start.
     */
    private fun startCountdown() {
        if (countdownTimer == null && countdownTask == null) {
            countdownTimer = Timer()
            countdownTask = object : TimerTask() {
                // This runs on the Timer thread, not the UI thread, so each tick hops to the UI
                // thread with runOnUiThread before touching the shared fields.
                override fun run() {
                    val task = this
                    runOnUiThread {
                        // A tick posted by a task that has since been stopped or replaced no
                        // longer matches countdownTask and is dropped.
                        if (countdownTask !== task) return@runOnUiThread
                        countdownSeconds -= 1
                        L.i(TAG, "countdownTimer last$countdownSeconds")
                        // This fires once the value reaches zero or below. Mode 1 then swaps the
                        // tip to the timeout message.
                        if (countdownSeconds <= 0L) {
                            showFailure(1)
                            stopCountdown()
                        }
                    }
                }
            }
            countdownTimer?.schedule(countdownTask, 0, 1000)
        }
    }

    /**
     * Nulling both fields lets the next startCountdown create a new timer.
     */
    private fun stopCountdown() {
        try {
            countdownTimer?.cancel()
            countdownTimer = null
            countdownTask?.cancel()
            countdownTask = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finishes through finishActivity, so the result extra is set.
     */
    override fun dismissDialog() {
        finishActivity()
    }

    override fun showTitle(text: String) {
        firmwareInfoCard.setUpgradeButtonText(text)
    }

    /**
     * Returns the from_dev_list extra.
     */
    override fun isUpgrading(): Boolean {
        return isFromDevList
    }

    /**
     * With the presenter nulled, later presenter calls here become no-ops. Stopping the countdown
     * keeps the timer thread from posting after destruction.
     */
    override fun onDestroy() {
        L.i(TAG, "onDestroy.")
        presenter?.destroy()
        presenter = null
        stopCountdown()
        super.onDestroy()
    }

    /**
     * The first resume after creation is skipped. Every later resume recreates the activity, which
     * builds a new presenter and views; the new instance again starts with isFirstRequest true.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstRequest) {
            L.i(TAG, "isFirstRequest:$isFirstRequest")
            isFirstRequest = false
            return
        }
        L.i(TAG, "----> onResume => Recreate page ...")
        recreate()
    }

    override fun setAutoUpgrade(isOpen: Boolean) {
        // Set the flag before setChecked so that the callback fired by changing the switch is
        // swallowed. A switch already in that state leaves the flag false.
        ignoreSwitchChange = isOpen != otaAutoUpgradeSwitcher.isChecked
        otaAutoUpgradeSwitcher.setChecked(isOpen)
    }

    override fun showRetry() {
        autoUpgradeFooter.visibility = View.GONE
    }

    override fun showDescription(desc: String) {
        switchDescText.text = desc
    }

    /**
     * The result carries the presenter's current status, or null once the presenter is gone. Above
     * Android 13 it calls finish; otherwise the base class finishActivity.
     */
    override fun finishActivity() {
        val intent = Intent()
        intent.putExtra("ota_upgrade_state", presenter?.getCurrentStatus())
        setResult(Activity.RESULT_OK, intent)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            finish()
        } else {
            super.finishActivity()
        }
    }


    // Colors the status bar and lets the content lay out below it
    private fun applyStatusBarStyle(activity: Activity, color: Int) {
        // Clearing translucency and drawing the bar background are needed for statusBarColor to
        // take effect; systemUiVisibility 0 clears light-bar and fullscreen flags.
        val window = activity.window
        @Suppress("DEPRECATION")
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        window.decorView.systemUiVisibility = 0
        val contentView = window.findViewById<ViewGroup>(android.R.id.content)
        val childView = contentView.getChildAt(0)
        if (childView != null) {
            // Changes fitsSystemWindows on the root child and asks for insets again so the change
            // is applied.
            ViewCompat.setFitsSystemWindows(childView, false)
            ViewCompat.requestApplyInsets(childView)
        }
    }

    /**
     * The night theme uses its own status bar colour; otherwise the base behaviour applies.
     */
    override fun initSystemBarColor() {
        if (isUseCustomTheme) {
            applyStatusBarStyle(this, resources.getColor(R.color.h))
        } else {
            super.initSystemBarColor()
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
        hideTitleBarLine()
        // The night theme recolors the toolbar, its right-hand text and the back icon.
        if (isUseCustomTheme) {
            mToolBar.setBackgroundColor(resources.getColor(R.color.e))
            val toolbarTvRight = mToolBar.findViewById<TextView>(R.id.b0)
            toolbarTvRight.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.calverex.smart.base.R.color.j
                )
            )
            mToolBar.setNavigationIcon(com.calverex.smart.base.R.drawable.thingsmart_back_white)
        }
        keepToolbarScreenOn()
    }

    /**
     * keepScreenOn holds the screen awake while that toolbar view is shown, so the display stays
     * on during an upgrade. It does nothing if the toolbar or the view is missing.
     */
    private fun keepToolbarScreenOn() {
        val toolbarTvRight = mToolBar?.findViewById<TextView>(R.id.b0)
        toolbarTvRight?.keepScreenOn = true
    }

    /**
     * Read from the "isNight" extra, default false.
     */
    override fun isUseCustomTheme(): Boolean {
        return intent.getBooleanExtra("isNight", false)
    }

    override fun getPageName(): String {
        return "FirmwareUpgradeDetailsActivity"
    }

    /**
     * Both values go straight to the card, which renders them.
     */
    override fun updateProgress(progress: Int, remainTime: Int) {
        L.i(TAG, "displayUpgrading: $progress,$remainTime")
        firmwareInfoCard.remainTime = remainTime
        firmwareInfoCard.upgradingProcess = progress
    }

    /**
     * From the device list, back finishes with a result. Otherwise it only asks the presenter to
     * refresh, and the activity stays open.
     */
    override fun onBackPressed() {
        if (isFromDevList) {
            finishActivity()
        } else {
            presenter?.refresh()
        }
    }

    /**
     * Skipped for screens opened from the device list.
     */
    override fun onStop() {
        super.onStop()
        if (isFromDevList) {
            return
        }
        presenter?.retryUpgrade()
    }

    /**
     * Reruns the check so the list shows the new firmware state.
     */
    override fun showUpgradeSuccess() {
        presenter?.startCheck()
    }

    /**
     * When the banner is already visible, a new remind text is ignored until it has been hidden.
     */
    override fun showRemind(remind: String, hidden: Boolean) {
        if (hidden) {
            otaTopTipLayout.visibility = View.GONE
        } else {
            if (otaTopTipLayout.visibility == View.VISIBLE){
                return
            }
            otaTopTipLayout.visibility = View.VISIBLE
            otaTopTipText.text = remind
        }
    }

    /**
     * Read once from the "from_dev_list" extra, default false.
     */
    private val isFromDevList: Boolean by lazy {
        intent.getBooleanExtra("from_dev_list", false)
    }

    companion object {
        private const val TAG = "firmware_ota_FirmwareUpgradeDetailsActivity"

        /**
         * From an Activity the screen starts for a result with request code 1002. Other contexts
         * need FLAG_ACTIVITY_NEW_TASK to start an activity.
         */
        @JvmStatic
        fun startActivity(context: Context, data: Bundle?) {
            val intent = Intent(context, FirmwareUpgradeDetailsActivity::class.java)
            if (data != null) {
                intent.putExtras(data!!)
            }
            if (context is Activity) {
                ActivityNavigator.startForResult(
                    context as Activity,
                    intent,
                    1002,
                    0,
                    false
                )
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

}
