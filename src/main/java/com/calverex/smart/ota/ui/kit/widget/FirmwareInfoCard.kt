/*
 * Renders the state of a firmware upgrade as a card that shows either an upgrade panel or a
 * latest-version panel. bindFirmwareList is the entry point: it stores the status, firmware list
 * and security version, then picks a branch by status code. Each branch sets hasNewVersion, which
 * swaps the two panels, and then fills the panel through updateUpgradeView, updateUpgradingView or
 * updateLatestVersionDesc. The remainTime and upgradingProcess setters write straight into the
 * progress views and do not rerender the card. Every render path reads firmwareList, so
 * bindFirmwareList must run before any of them.
 */
package com.calverex.smart.ota.ui.kit.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calverex.sdk.device.enums.UpgradeModeEnum
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.ota.ui.kit.bean.MeshMethod
import com.calverex.smart.ota.ui.kit.bean.OtaMethod
import com.calverex.smart.ota.ui.kit.bean.SingleBleMethod
import com.calverex.smart.ota.ui.kit.bean.WifiMethod
import com.calverex.smart.panel.newota.view.DynamicProgressBar
import com.calverex.smart.theme.ThingTheme
import unnamed.DrawableBuilder
import unnamed.UpgradeUtils

/**
 * The constructor's init block inflates the layout and looks up every lateinit view, so the public
 * methods can be called on the view as soon as it is built.
 */
class FirmwareInfoCard @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kept from the last bindFirmwareList call and only read when the latest-version text is
     * built.
     */
    private var securityVersion: String? = null
    private lateinit var updatingPanel: ConstraintLayout//正在升级对应的页面
    private lateinit var latestVersionPanel: LinearLayout//已经是最新版本对应的页面
    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var tvUpgradingLeftDesc: TextView
    private lateinit var tvUpgradingRightDesc: TextView

    private lateinit var tvBottomRemind: TextView
    private lateinit var upgradingProgressBar: DynamicProgressBar
    private lateinit var electionProgressBar: DynamicProgressBar//选举中进度条
    private lateinit var btnUpgrade: TextView

    private lateinit var tvLatestVersionTitle: TextView
    private lateinit var tvLatestVersionDesc: TextView

    /**
     * These two lookups are nullable, so every access goes through a safe call and does nothing if
     * the id is missing from the layout.
     */
    private var upgradeInfoLayout: RelativeLayout? = null
    private var upgradingIcon: ImageView? = null

    /**
     * Called by the upgrade button's click handler. While the button is disabled, Android does not
     * deliver the click, so this is not called.
     */
    private var upgradeClickListener: (() -> Unit)? = null//升级回调

    /**
     * The setter runs switchPanels on every assignment, even when the value does not change, so
     * each bind re-applies panel visibility.
     */
    private var hasNewVersion: Boolean = false
        set(value) {
            field = value
            switchPanels(value)
        }

    /**
     * 当前固件列表对象
     */
    private lateinit var firmwareList: List<UpgradeInfoBean>

    /**
     * Only read while a render is running, so it must be set before bindFirmwareList for the
     * reminder line to take effect.
     */
    private var supportAutoUpgrade = false

    private var status = -1

    /**
     * 设置升级是否使用动态动画
     */
    fun setProgressAnimEnabled(applyAnimation: Boolean) {
        // Only affects the upgrading progress bar. The election bar keeps its own setting.
        upgradingProgressBar.setSupportAnim(applyAnimation)
    }

    /**
     * 升级进度
     */
    var upgradingProcess: Int = 0
        set(value) {
            field = value
            this.upgradingProgressBar.setCurrentProgress(field)
        }

    /**
     * Computed again on every read. It is the size of what UpgradeUtils.filterByStatus returns for
     * the codes 1, 13, 100, 14, 2 and 5, and it is 0 before a list is bound.
     */
    private val leftFirmwareCount: Int
        get() {
            if (hasFirmwareList() && firmwareList.isNotEmpty()) {
                return UpgradeUtils.instance.filterByStatus(firmwareList, 1, 13, 100, 14, 2, 5).size
            }
            return 0
        }
    /**
     * 剩余升级时间
     */
    var remainTime: Int = 0
        set(value) {
            field = value
            setRemainTimeText(value)
        }

    //-----------------------  初始化区域  ---------------------------

    init {
        initViews()
    }

    private fun initViews() {
        // Attaches the inflated layout to this FrameLayout, so the findViewById calls below search
        // the card's own children.
        LayoutInflater.from(context).inflate(R.layout.ota_firmware_info_card, this, true)
        updatingPanel = findViewById(R.id.rl_ota_update)
        latestVersionPanel = findViewById(R.id.ll_latest_version)
        tvTitle = findViewById(R.id.tv_sub_title)
        tvDescription = findViewById(R.id.tv_description)
        tvUpgradingLeftDesc = findViewById(R.id.tv_progress_left_text)
        tvUpgradingRightDesc = findViewById(R.id.tv_progress_right_text)
        tvBottomRemind = findViewById(R.id.tv_bottom_message)
        upgradingProgressBar = findViewById(R.id.pb_progress)
        electionProgressBar = findViewById(R.id.pb_election)
        btnUpgrade = findViewById(R.id.tv_operation)
        tvLatestVersionTitle = findViewById(R.id.tv_latest_version_title)
        tvLatestVersionDesc = findViewById(R.id.tv_latest_version_info)
        upgradeInfoLayout = findViewById(R.id.rl_upgrade_loading)
        upgradingIcon = findViewById<ImageView>(R.id.iv_upgrade_loading)
        // Reads the listener each time the button is clicked, so a listener set after construction
        // still takes effect. If no listener is set, a click does nothing.
        btnUpgrade.setOnClickListener { upgradeClickListener?.invoke() }


    }

    //-----------------------  内部逻辑区域  ---------------------------

    private fun hasFirmwareList(): Boolean {
        // Lets leftFirmwareCount avoid reading firmwareList before bindFirmwareList has assigned
        // it.
        return this::firmwareList.isInitialized
    }

    /**
     * Used for status 13 after updateUpgradeView has hidden the button. It shows the button again,
     * shows the latest-version text and disables it.
     */
    private fun showLatestVersionButton() {
        upgradeInfoLayout?.visibility = View.GONE
        btnUpgrade.visibility = View.VISIBLE
        btnUpgrade.background = ContextCompat.getDrawable(context, R.drawable.ota_btn_upgrade_line_up)
        btnUpgrade.setTextColor(context.resources.getColor(R.color.ota_latest_version_text))
        btnUpgrade.text = context.getText(R.string.ota_latest_version_button)
        btnUpgrade.isEnabled = false
    }

    /**
     * Only reached for status 0, after firmwareList and securityVersion have been stored.
     */
    private fun updateLatestVersionDesc() {
        tvLatestVersionDesc.text = UpgradeUtils.instance.buildVersionText(firmwareList, securityVersion)
    }

    /**
     * Builds a new animation on each call: one full turn around the icon centre every 1000 ms,
     * repeating forever. It stops only when bindFirmwareList clears the icon's animation on the
     * next bind.
     */
    private fun startUpgradeRotation() {
        upgradeInfoLayout?.visibility = View.VISIBLE
        btnUpgrade.visibility = View.GONE
        val rotateAnim = RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)
        rotateAnim.duration = 1000
        rotateAnim.repeatCount = Animation.INFINITE
        upgradingIcon?.startAnimation(rotateAnim)
    }

    /**
     * First hides every progress view, the status texts and the loading row, because the card may
     * still show an earlier upgrading state. The button's background and enabled state are changed
     * only when canUpgrade is false.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUpgradeView(otaMethod: OtaMethod, canUpgrade: Boolean, isReady: Boolean) {
        this.electionProgressBar.visibility = View.GONE
        this.upgradingProgressBar.visibility = View.GONE
        this.tvUpgradingLeftDesc.visibility = View.GONE
        this.tvUpgradingRightDesc.visibility = View.GONE
        upgradeInfoLayout?.visibility = View.GONE
        if (isReady) {
            btnUpgrade.visibility = View.VISIBLE
            btnUpgrade.text = context.getString(R.string.ota_upgrade_now)
        } else {
            btnUpgrade.visibility = View.GONE
        }
        if(!canUpgrade){
            applyDisabledButtonStyle()
        }

        // With more than one firmware left the title is generic. Otherwise it adds the version of
        // the first active entry, for example ":V1.2.0". If no entry is active, the method returns
        // here and the description and bottom texts keep their old values.
        val mLeftFirmwareCount = leftFirmwareCount
        if (mLeftFirmwareCount > 1) {
            tvTitle.text = context.getString(R.string.ota_new_version)
        } else {
            val find = UpgradeUtils.instance.findFirstActive(firmwareList)?:return
            tvTitle.text = context.getString(R.string.ota_new_version) + ":V" + find.version
        }
        // The description depends on the transport. BLE gets a fixed string, mesh gets the first
        // active entry's upgrading text or an empty string, and every other method gets the total
        // file size text.
        tvDescription.text = when (otaMethod) {
            SingleBleMethod -> context.getString(R.string.ota_ble_upgrade_desc)

            MeshMethod -> {
                val upgradeInfo = UpgradeUtils.instance.findFirstActive(firmwareList)
                upgradeInfo?.upgradingDesc ?: ""
            }
            else -> UpgradeUtils.instance.getTotalFileSizeText(firmwareList)
        }
        val builder = UpgradeUtils.instance.buildDescriptions(context, mLeftFirmwareCount, firmwareList)
        tvBottomRemind.text = builder
        // Collects the entries with status 1, 2, 13, 100 or 14. The auto-upgrade reminder is added
        // only when none of them has autoSwitch set.
        val list: ArrayList<UpgradeInfoBean> = ArrayList()
        for (upgradeInfoBean in firmwareList) {
            if (upgradeInfoBean.upgradeStatus == 1 || upgradeInfoBean.upgradeStatus == 2 || upgradeInfoBean.upgradeStatus == 13 || upgradeInfoBean.upgradeStatus==100 || upgradeInfoBean.upgradeStatus == 14) {
                list.add(upgradeInfoBean)
            }
        }
        if(supportAutoUpgrade) {//如果不支持自动升级，不展示此文案
            val switch = list.firstOrNull { it.autoSwitch }
            if (switch == null) {//没有任何固件开启自动升级
                // The reminder is inserted at the start followed by a newline. The colour span
                // covers only the reminder, from 0 to its length, so the newline and the older
                // text keep their own spans.
                builder.insert(0, resources.getString(R.string.ota_auto_upgrade_off_remind) + "\n")
                val startIndex = 0
                val endIndex = resources.getString(R.string.ota_auto_upgrade_off_remind).length
                builder.setSpan(ForegroundColorSpan(resources.getColor(com.calverex.smart.theme.R.color.theme_highlight)),startIndex,endIndex,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                tvBottomRemind.text = builder
            }
        }
    }

    /**
     * Only one of the two panels is visible at a time. True shows the upgrade panel and false
     * shows the latest-version panel.
     */
    private fun switchPanels(withNewVersion: Boolean) {
        if (withNewVersion) {  // 需要显示升级详情页面
            latestVersionPanel.visibility = View.GONE
            updatingPanel.visibility = View.VISIBLE
        } else {  // 需要显示最新版本页面
            updatingPanel.visibility = View.GONE
            latestVersionPanel.visibility = View.VISIBLE
        }
    }

    /**
     * Renders an upgrade that is in progress, waiting or electing, for the firmware whose type
     * matches otaType. If there is no match, it returns after hiding the loading row, and every
     * other view keeps its old content.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUpgradingView(status: Int, otaType: Int) {
        upgradeInfoLayout?.visibility = View.GONE
        val find = UpgradeUtils.instance.findByType(firmwareList, otaType) ?: return
        // Code 5 puts an enabled, highlighted waiting button on the card. isUpgradeTextShown later
        // detects this state by matching the button text.
        val isWaiting = (status == 5)//等待升级
        val isElection = (status == 11)
        if (isWaiting) {
            btnUpgrade.visibility = View.VISIBLE
            btnUpgrade.text = context.getString(com.calverex.smart.base.R.string.base_waiting_action)
            btnUpgrade.background = ContextCompat.getDrawable(context, R.drawable.ota_btn_upgrade_normal)
            btnUpgrade.setTextColor(context.resources.getColor(com.calverex.smart.theme.R.color.theme_highlight))
            btnUpgrade.isEnabled = true
        } else {
            btnUpgrade.visibility = View.GONE
        }

        if (!hasFirmwareList()) {
            throw IllegalStateException("You haven't initialize ota data now, please call #bindFirmwareList first.")
        }

        val updateTitle = context.getString(if (isWaiting) R.string.ota_waiting_upgrade_to else R.string.ota_upgrading_to)//正在等待升级
        tvTitle.text = "$updateTitle:V${find.version}"
        // The description comes from the matched firmware's waiting text while waiting. Code 102
        // uses its own fixed string, and every other code uses the firmware's upgrading text.
        val description = when {
            isWaiting -> find.waitingDesc
            status == 102 -> context.getString(R.string.ota_status_102_desc)
            else -> find.upgradingDesc
        }
        tvDescription.text = description

        tvUpgradingLeftDesc.visibility = View.VISIBLE
        // The left text colour is reset to the theme's n2 on every call, which replaces any colour
        // applyDarkStyle set earlier.
        val theme = ThingTheme.B3()
        tvUpgradingLeftDesc.setTextColor(theme.n2)
        if (status == 2 && remainTime > 0) {
        } else {
            // A waiting status shows the waiting label. Code 102 shows its own progress text, and
            // other codes show the upgrading label. An election or code 100 falls through to the
            // preparing label.
            val statusDesc = when {
                isWaiting ->  context.getString(R.string.ota_waiting_status)
                !isElection && status!=100-> {
                    if(status == 102) context.getText(R.string.ota_status_102_progress) else context.getString(R.string.ota_upgrading_status)
                }

                else -> context.getString(R.string.ota_preparing_status)
            }
            tvUpgradingLeftDesc.text = statusDesc
        }
        // Counts the firmware left besides the current one. For example, leftFirmwareCount 3 puts
        // 2 into the count string. The count is hidden while waiting or when only one firmware is
        // left.
        if (leftFirmwareCount - 1 > 0 && !isWaiting) {
            tvUpgradingRightDesc.visibility = View.VISIBLE
            val format = context.getString(R.string.ota_need_upgrade_count)
            val text = String.format(format, leftFirmwareCount - 1)
            tvUpgradingRightDesc.text = text
        } else {
            tvUpgradingRightDesc.visibility = View.GONE
        }
        // Bolds the first characters of the pair's first string, as many as the second string has.
        val first: Pair<String, String> = UpgradeUtils.instance.buildDescPair(context, true, find)
        //加粗
        val spannableStringBuilder = SpannableStringBuilder(first.first)
        spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD),0,first.second.length,Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        tvBottomRemind.setText(spannableStringBuilder)
        // Unlike updateUpgradeView, this set leaves out code 14 when it looks for an entry with
        // auto-upgrade switched on.
        val list: ArrayList<UpgradeInfoBean> = ArrayList()
        for (upgradeInfoBean in firmwareList) {
            if (upgradeInfoBean.upgradeStatus == 1 || upgradeInfoBean.upgradeStatus == 2 || upgradeInfoBean.upgradeStatus == 13 || upgradeInfoBean.upgradeStatus==100) {
                list.add(upgradeInfoBean)
            }
        }
        if(supportAutoUpgrade) {//如果不支持自动升级，不展示此文案
            val switch = list.firstOrNull { it.autoSwitch }
            if (switch == null) {//没有任何固件开启自动升级
                spannableStringBuilder.insert(0, resources.getString(R.string.ota_auto_upgrade_off_remind) + "\n")
                val startIndex = 0
                val endIndex = resources.getString(R.string.ota_auto_upgrade_off_remind).length
                spannableStringBuilder.setSpan(ForegroundColorSpan(resources.getColor(com.calverex.smart.theme.R.color.theme_highlight)),startIndex,endIndex,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                tvBottomRemind.setText(spannableStringBuilder)
            }
        }

        // During an election a full election bar replaces the upgrading bar. Otherwise the
        // upgrading bar is shown and its progress is started.
        if (isElection) {
            upgradingProgressBar.visibility = View.GONE
            electionProgressBar.visibility = View.VISIBLE
            electionProgressBar.setCurrentProgress(100)
        } else {
            electionProgressBar.visibility = View.GONE
            upgradingProgressBar.visibility = View.VISIBLE
            upgradingProgressBar.startProgress()
        }

        // Goes through the upgradingProcess setter, so the bar is set to 90 after startProgress
        // has run.
        if (find.upgradeMode == UpgradeModeEnum.PID) {
            upgradingProcess = 90;
        }
    }


    /**
     * Splits the value into a quotient and a remainder by 60 and labels them with the minute and
     * second unit strings. For example, 125 becomes "2" plus the minute unit and "5" plus the
     * second unit, while 45 has no first part and gives "45" plus the second unit.
     */
    private fun setRemainTimeText(value: Int) {
        if (value <= 0) {
            return
        }

        val textHour = value / 60
        val hour = if (textHour > 0) "${textHour}${context.getString(R.string.ota_minute_unit)}" else ""

        val textMinute = value % 60
        val minute = if (textMinute >= 0) "${textMinute}${context.getString(R.string.ota_second_unit)}" else ""
        val remainTime = context.getString(R.string.ota_remain_time, hour + minute)
        tvUpgradingLeftDesc.text = remainTime
    }

    // 应用深色主题
    fun applyDarkStyle() {
        btnUpgrade.setBackgroundResource(R.drawable.ota_dark_blue_color)
        btnUpgrade.setTextColor(Color.WHITE)
        updatingPanel.setBackgroundColor(ContextCompat.getColor(context, R.color.ota_dark_panel_bg))
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.ota_dark_text_primary))
        tvDescription.setTextColor(ContextCompat.getColor(context, R.color.ota_dark_text_primary))
        tvUpgradingLeftDesc.setTextColor(ContextCompat.getColor(context, R.color.ota_dark_text_primary))
        tvUpgradingRightDesc.setTextColor(ContextCompat.getColor(context, R.color.ota_dark_text_secondary))
        tvBottomRemind.setTextColor(ContextCompat.getColor(context, R.color.ota_dark_text_secondary))
        latestVersionPanel.setBackgroundColor(ContextCompat.getColor(context, R.color.ota_dark_panel_bg))
        tvLatestVersionTitle.setTextColor(Color.WHITE)
        tvLatestVersionDesc.setTextColor(ContextCompat.getColor(context, R.color.ota_dark_text_secondary))
    }

    /**
     * Replaces the button background with a rounded drawable that uses the theme's button radius
     * and the n9 colour, sets n6 text and disables the button so clicks do not reach the listener.
     */
    fun applyDisabledButtonStyle() {
        val drawableBuilder = DrawableBuilder().shape(0)
                .cornerRadius(context.resources.getDimensionPixelSize(com.calverex.smart.theme.R.dimen.theme_button_radius))
        val drawable = drawableBuilder
                .solidColor(ThingTheme.B3().n9)
                .build()
        btnUpgrade.background = drawable
        btnUpgrade.setTextColor(ThingTheme.B3().n6)
        btnUpgrade.isEnabled = false
    }


    /**
     * 设置点击了升级按钮的回调
     */
    fun setUpgradeClickListener(click: () -> Unit) {
        this.upgradeClickListener = click
    }

    /**
     * 按钮是否显示等待升级时的文字
     */
    fun isUpgradeTextShown(): Boolean{
        // Matches the button text against the waiting string. setUpgradeButtonText with that same
        // string also makes this return true.
        return TextUtils.equals(btnUpgrade.text.toString(), context.getString(com.calverex.smart.base.R.string.base_waiting_action))
    }

    companion object


    /**
     * 绑定固件列表并按状态刷新界面
     */
    fun bindFirmwareList(status: Int, otaType: Int, list: List<UpgradeInfoBean>,otaMethod: OtaMethod = WifiMethod,
                         securityVersion: String?) {
        // Any status outside the accepted set returns here before any field or view changes, so
        // the card keeps showing its previous state.
        if (status != 1 && status != 2 && status != 5 && status != 0 && status != 100 && status != 11
            && status != 102
            && status != 13
            && status != 14) {
            return
        }
        // The stored fields are set and the loading rotation is cleared first, so a rotation from
        // an earlier code 14 or 100 does not continue into the new state.
        this.status = status
        firmwareList = list
        this.securityVersion = securityVersion
        upgradeInfoLayout?.visibility = View.GONE
        upgradingIcon?.clearAnimation()

        val allCanUpgrade = UpgradeUtils.instance.allCanUpgrade(list)
        // This check comes first, so if isErrorStatus accepts a code, the upgrading view is used
        // even for codes that have their own branch below.
        if (UpgradeUtils.instance.isErrorStatus(status)) {
            hasNewVersion = true
            updateUpgradingView(status, otaType)
            return
        } else if (status == 14 || status==100) {
            hasNewVersion = true
            updateUpgradeView(otaMethod, allCanUpgrade, false)
            startUpgradeRotation()
            return
        } else if (status == 13) {
            hasNewVersion = true
            updateUpgradeView(otaMethod, allCanUpgrade, false)
            showLatestVersionButton()
            return
        } else if (status == 0) {
            hasNewVersion = false
            updateLatestVersionDesc()
            return
        } else if (status == 11) {
            hasNewVersion = true
            updateUpgradingView(status, otaType)
            return
        }
        // The remaining accepted codes (1, 2, 5 and 102, unless isErrorStatus took them) show the
        // upgrade panel with an "upgrade now" button, which is disabled unless allCanUpgrade is
        // true.
        hasNewVersion = true

        updateUpgradeView(otaMethod, allCanUpgrade, true)


    }

    /**
     * 给更新按钮设置文字
     */
    fun setUpgradeButtonText(content: String) {
        // Later bindFirmwareList calls can overwrite this text.
        btnUpgrade.text = content
    }

    fun setSupportAutoUpgrade(isSupport: Boolean){
        supportAutoUpgrade = isSupport
    }
}
