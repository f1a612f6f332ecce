/*
 * Shows the settings screen for phone or SMS alarm reminders: a menu with the push switch and the
 * repeat interval, a paged device list, and a paid-service tip with buy and subscribe actions.
 * onCreate reads the intent tag first, which fixes pushType and remindType for every later call.
 * It then builds the views and attaches LiveData observers: RemindViewModel covers the switch and
 * interval, and AlarmViewModel covers service status, devices and purchase outcomes. Events from
 * the activity-scoped TimerViewModel and SubscribeServiceViewModel become remind-time updates,
 * purchases or navigation back. startTime resets on each onResume, so purchase and mini app
 * requests carry the seconds spent on screen.
 */
package com.calverex.smart.message.base.activity.remind

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.message.R
import com.calverex.smart.message.base.activity.nodisturb.NodisturbSwitchActivity
import com.calverex.smart.message.base.activity.remind.dialog.RemindTimeDialogFragment
import com.calverex.smart.message.base.activity.remind.dialog.SubscribeServiceDialogFragment
import com.calverex.smart.message.base.activity.remind.view.ServiceTipTextView
import com.calverex.smart.personal.message.core.bean.WarnDeviceBean
import com.calverex.smart.sdk.bean.push.PushType
import com.calverex.smart.uispecs.component.SwipeToLoadLayout
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.stencil.adapter.MenuList3Adapter
import com.calverex.smart.uispecs.R as UiR
import unnamed.EventTracker
import unnamed.ActivityNavigator
import unnamed.AlarmViewModel
import unnamed.BaseActivity
import unnamed.ErrorMessageUtils
import unnamed.GlobalLoadingDialog
import unnamed.MenuItemDecoration
import unnamed.NoDisturbPrefs
import unnamed.NotifyChannel
import unnamed.PackageStatus
import unnamed.RecommendIdGenerator
import unnamed.RecyclerViewUtils
import unnamed.RemindViewModel
import unnamed.RouteBuilder
import unnamed.RouteViewModel
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.SubscribeServiceViewModel
import unnamed.RemindTimeViewModel as TimerViewModel

/**
 * Each instance serves one NotifyChannel, chosen in readIntentTag; that channel drives the titles,
 * the view model requests, the tracking category and the back handling.
 */
class AlarmPhoneSMSActivity : BaseActivity() {
    /**
     * NONE until a mini app is opened. OPEN is set when the open request is made, and BACK once
     * the activity pauses. onResume turns BACK into an alarm count refresh and resets to NONE. A
     * pause while NONE changes nothing.
     */
    enum class JumpState {
        NONE, OPEN, BACK
    }

    /**
     * Both entry points pass the tag that readIntentTag maps to a channel; start leaves
     * hide_service_tip unset, which reads back as false.
     */
    companion object Launcher {
        @JvmStatic
        fun start(
            activity: Activity, tag: String
        ) {
            val intent = Intent(activity, AlarmPhoneSMSActivity::class.java)
            intent.putExtra("tag", tag)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startHidingTip(
            activity: Activity, tag: String, isHideServiceTip: Boolean
        ) {
            val intent = Intent(activity, AlarmPhoneSMSActivity::class.java)
            intent.putExtra("tag", tag)
            intent.putExtra("hide_service_tip", isHideServiceTip)
            activity.startActivity(intent)
        }
    }

    /**
     * The view models are created on first use, which happens inside onCreate after
     * setContentView; RemindViewModel and AlarmViewModel need their factories, the others use the
     * default provider.
     */
    private val remindViewModel: RemindViewModel by lazy {
        ViewModelProvider(this, RemindViewModel.factory()).get(RemindViewModel::class.java)
    }

    private val routeViewModel: RouteViewModel by lazy {
        ViewModelProvider(this).get(RouteViewModel::class.java)
    }

    /**
     * Supplies service status, paged devices and purchase routing, and answers needBindPhone
     * before buy or subscribe.
     */
    private val settingsViewModel : AlarmViewModel by lazy {
        ViewModelProvider(this, AlarmViewModel.factory()).get(AlarmViewModel::class.java)
    }

    private val timerViewModel: TimerViewModel by lazy {
        ViewModelProvider(this).get(TimerViewModel::class.java)
    }

    private val countViewModel: SubscribeServiceViewModel by lazy {
        ViewModelProvider(this).get(SubscribeServiceViewModel::class.java)
    }

    private val menuAdapter: MenuList3Adapter by lazy { MenuList3Adapter(this) }

    /**
     * Always given a fresh copy of deviceList through submitList, so the adapter never holds the
     * mutable list itself.
     */
    private val listAdapter: DeviceListAdapter = DeviceListAdapter()

    private var pageTitle = ""

    private var pushType: PushType = PushType.PUSH_ALARM_PHONE

    /**
     * Defaults to PHONE; readIntentTag keeps this for unknown tags because only pushType is
     * reassigned in that branch.
     */
    private var remindType: NotifyChannel = NotifyChannel.PHONE

    /**
     * Holds the last status from AlarmViewModel and stays NONE until the first answer. Meanwhile,
     * onBackPressed offers the subscribe dialog whenever the channel's remind switch is open.
     */
    private var serverStatus: PackageStatus = PackageStatus.NONE

    /**
     * Grows by each page delivered through deviceListData; onActivityResult replaces single
     * entries in place by clickPosition.
     */
    private val deviceList: ArrayList<WarnDeviceBean.WarnDevice> = ArrayList()

    /**
     * Repeat interval shown in the menu; starts at 1 and is replaced whenever remindTimeData
     * emits.
     */
    private var minute = 1

    /**
     * Adapter position of the last tapped device, -1 until a tap happens.
     */
    private var clickPosition = -1

    private var jumpState: JumpState = JumpState.NONE

    /**
     * Uptime in milliseconds at the last onResume. Durations are (now - startTime) / 1000, so a
     * resume at 10000 ms and a tap at 25500 ms report 15 seconds.
     */
    private var startTime: Long = -1

    private var hideServiceTip = false

    /**
     * With the tip hidden the screen just finishes. Otherwise it opens NodisturbSwitchActivity
     * with CLEAR_TOP under request code 1, so an existing instance of that screen in the task is
     * brought forward and everything above it is closed.
     */
    private fun navigateBack() {
        if (hideServiceTip) {
            finishActivity()
            return
        }
        val intent = Intent(this, NodisturbSwitchActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        ActivityNavigator.startForResult(this, intent, 1, true)
    }

    private fun afterCreateHook() {
    }

    private fun showFamilyInfo() {
        // Looked up by class name and cast to a nullable type, so a missing service does not throw
        // at this cast.
        val service = ServiceLocator.getService(AbsFamilyService::class.java.name) as AbsFamilyService?
        findViewById<TextView>(R.id.tv_family_name).text = "${getString(R.string.current_family)}:${service?.currentFamilyName}"
    }

    private fun setupDeviceList() {
        // Any channel other than SMS or PHONE falls back to the phone title.
        findViewById<TextView>(R.id.tv_device_title).text = when (remindType) {
            NotifyChannel.SMS -> getString(R.string.sms_remind_device)
            NotifyChannel.PHONE -> getString(R.string.phone_remind_device)
            else -> getString(R.string.phone_remind_device)
        }
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_device).apply {
            this.layoutManager = layoutManager
            adapter = listAdapter
        }
        findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout).apply {
            // A pull-up asks for the next page; the result arrives through deviceListData, which
            // appends it and stops the loading indicator.
            setOnLoadMoreListener {
                settingsViewModel.loadMoreDevices(remindType)
            }
        }
        // Remembers the position so onActivityResult can patch that row's notice count when a
        // selection comes back.
        listAdapter.setOnItemClickListener { i1, item ->
            clickPosition = i1
            val deviceId = item.deviceId
            AlarmListActivity.start(
                this@AlarmPhoneSMSActivity, deviceId, remindType, 1
            )
        }
    }

    private fun readIntentTag() {
        // The toolbar is set up before the title is assigned below.
        initToolbar()
        // A missing tag counts as the phone tag.
        val tag = intent.getStringExtra("tag") ?: "TAG_ALARM_PHONE"
        hideServiceTip = intent.getBooleanExtra("hide_service_tip", false)
        // TAG_ALARM_MESSAGE selects PUSH_ALARM_SMS and SMS. Any other string keeps the PHONE
        // channel and the phone title.
        pageTitle = if (tag == "TAG_ALARM_PHONE") {
            pushType = PushType.PUSH_ALARM_PHONE
            remindType = NotifyChannel.PHONE
            getString(R.string.phone_remind)
        } else if (tag == "TAG_ALARM_MESSAGE") {
            pushType = PushType.PUSH_ALARM_SMS
            remindType = NotifyChannel.SMS
            getString(R.string.sms_remind)
        } else {
            pushType = PushType.PUSH_ALARM_PHONE
            getString(R.string.phone_remind)
        }
        title = pageTitle
        setDisplayHomeAsUpEnabled()
    }

    private fun setupMenuList() {
        // The menu depends on minute and pushType, so this must run after readIntentTag; minute is
        // still 1 here until remindTimeData emits.
        val deviceMenuList = remindViewModel.buildMenuList(minute, pushType)
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_menu).apply {
            this.layoutManager = layoutManager
            RecyclerViewUtils.configure(this)
            val itemDecoration = MenuItemDecoration(this, layoutManager, menuAdapter)
            addItemDecoration(itemDecoration)
            adapter = menuAdapter
        }
        // Only the repeat-remind row opens the interval picker, seeded with the current minute.
        menuAdapter.setOnItemClickListener { bean ->
            if (bean.tag == "TAG_REPEAT_REMIND") {
                RemindTimeDialogFragment.newInstance(minute)
                    .show(supportFragmentManager, RemindTimeDialogFragment::class.java.name)
            }
        }
        // Only the open-remind switch is sent to the server; other switch rows are ignored here.
        menuAdapter.setOnSwitchCheckedListener { bean, z1 ->
            if (bean.tag == "TAG_OPEN_REMIND") {
                remindViewModel.updatePushSwitch(pushType, z1)
            }
        }
        menuAdapter.setData(deviceMenuList)
    }

    private fun observeAlarmData() {
        // The queries are sent before the observers attach. LiveData hands the latest value to an
        // observer when it becomes active, so a quick answer is still shown.
        remindViewModel.queryPushStatus(pushType)
        remindViewModel.queryRemindTime(pushType)
        remindViewModel.errorData().observe(this) {
            ErrorMessageUtils.showError(this, it.first, it.second)
        }
        // Rebuilds the whole menu from the view model rather than patching one row, keeping the
        // current minute.
        remindViewModel.switchStatusData().observe(this) {
            val items = remindViewModel.buildMenuList(minute, pushType)
            menuAdapter.setData(items)
        }
        // Stores the new interval first, so later rebuilds, such as after a switch change, keep
        // it.
        remindViewModel.remindTimeData().observe(this) {
            minute = it
            val menuItems = remindViewModel.buildMenuList(it, pushType)
            menuAdapter.setData(menuItems)
        }
        // A picked interval goes to the server; the menu changes only when remindTimeData emits
        // back.
        timerViewModel.minuteData().observe(this) {
            remindViewModel.updateRemindTime(pushType, it)
        }
        countViewModel.leaveEvent().observe(this) {
            navigateBack()
        }
        // A subscribe from the dialog becomes a purchase request that carries the seconds on
        // screen since the last resume.
        countViewModel.subscribeEvent().observe(this) {
            val totalTime = (SystemClock.uptimeMillis() - startTime) / 1000
            settingsViewModel.requestPurchase(remindType, totalTime)
        }
    }

    /**
     * setupTextActions reads remindType and hideServiceTip, so readIntentTag must already have
     * run.
     */
    private fun initView() {
        showFamilyInfo()
        setupMenuList()
        setupDeviceList()
        setupTextActions()

        val defaultStyleContainer = findViewById<View>(UiR.id.toolbar_top_view)
        val addButton = findViewById<View>(R.id.bottom_layout)

        // The top system bar inset pads the toolbar area and the bottom inset pads the bottom bar,
        // keeping its side and top padding. Returning CONSUMED stops the insets from being passed
        // further down to child views.
        ViewCompat.setOnApplyWindowInsetsListener(defaultStyleContainer) { view, compat ->
            val systembar = compat.getInsets(WindowInsetsCompat.Type.systemBars())
            defaultStyleContainer.updatePadding(top = systembar.top)
            addButton.updatePadding(
                left = addButton.paddingLeft,
                top = addButton.paddingTop,
                right = addButton.paddingRight,
                bottom = systembar.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun observeRemindData() {
        // The service status request goes out first, and its answer reaches updateServiceStatus
        // through the observer below.
        settingsViewModel.loadServiceInfo(remindType)
        // A subscribe that succeeds ends in a fresh status, which dismisses its loading dialog.
        settingsViewModel.serverStatusData().observe(this) { status ->
            updateServiceStatus(status)
            GlobalLoadingDialog.dismiss()
        }
        // Each emission is treated as one page and appended. The empty state shows only while no
        // page has added a device.
        settingsViewModel.deviceListData().observe(this) { value ->
            deviceList.addAll(value)
            listAdapter.submitList(deviceList.toList())
            if (deviceList.isEmpty()) {
                findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_device).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_device).visibility = View.VISIBLE
            }
            findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout).setLoadingMore(false)
        }
        // Ends any running load and enables or disables pull-up; false after the last page
        // switches the gesture off.
        settingsViewModel.hasMoreData().observe(this) { boolean ->
            findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout).setLoadingMore(false)
            findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout).setLoadMoreEnabled(boolean)
        }
        // Any settings error also stops a running page load and closes a loading dialog left by a
        // subscribe.
        settingsViewModel.errorData().observe(this) {
            ErrorMessageUtils.showError(this, it.first, it.second)
            findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout).setLoadingMore(false)
            GlobalLoadingDialog.dismiss()
        }
        settingsViewModel.subscribeFailedData().observe(this) {
            showErrorDialog()
        }
        settingsViewModel.bindPhoneData().observe(this) {
            showCompleteInfoDialog()
        }
        // Marks OPEN before routing, so the next pause and resume pair refreshes the alarm count.
        settingsViewModel.openMiniAppData().observe(this) { miniAppIds ->
            jumpState = JumpState.OPEN
            val duration = (SystemClock.uptimeMillis() - startTime) / 1000
            routeViewModel.openMiniApp(this, miniAppIds, duration)
        }
        // Opens the URL through the web route, passed under the Uri key.
        settingsViewModel.webUrlData().observe(this) {
            val bundle = Bundle().apply {
                putString("Uri", it)
            }
            val builder = Router.build(this, "thingweb", bundle)
            Router.open(builder)
        }
    }

    private fun setupTextActions() {
        // The tracking category follows the channel, and the subscribe link shows only for phone
        // reminders.
        var categoryCode = ""
        if (remindType == NotifyChannel.PHONE) {
            findViewById<TextView>(R.id.tv_subscribe).visibility = View.VISIBLE
            categoryCode = "phone_notify_serve"
        } else {
            findViewById<TextView>(R.id.tv_subscribe).visibility = View.GONE
            categoryCode = "sms_notification"
        }
        findViewById<TextView>(R.id.tv_subscribe).setOnClickListener {
            confirmSubscribe()
        }
        // Buy either asks the user to bind a phone and records a tracking event with the category
        // above and binding_status 0, or requests a purchase directly with the seconds on screen.
        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            val duration = (SystemClock.uptimeMillis() - startTime) / 1000
            if (settingsViewModel.needBindPhone()) {
                showCompleteInfoDialog()
                val recommendId = RecommendIdGenerator.newId()
                val properties = HashMap<String, String>().apply {
                    put("container_type", "native")
                    put("utm_source", "app")
                    put("utm_medium", "message_organic")
                    put("utm_rtid", recommendId)
                    put("duration", duration.toString())
                    put("category_code", categoryCode)
                    put("binding_status", "0")
                }
                EventTracker.trackEvent(
                    "thing_d8vo1rfhuvmwfvudaacxwi1y04svg80n",
                    properties
                )
            } else {
                settingsViewModel.requestPurchase(remindType, duration)
            }
        }

        // The tip is hidden here and again after every status update.
        if (hideServiceTip) {
            findViewById<ServiceTipTextView>(R.id.tv_service_tip).visibility = View.GONE
        }
    }

    /**
     * Uses the same bind check as buy; only a user who needs no binding sees the confirm dialog.
     */
    private fun confirmSubscribe() {
        if (settingsViewModel.needBindPhone()) {
            showCompleteInfoDialog()
            return
        }
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            "",
            getString(R.string.subscribe_confirm_tip),
            getString(BaseR.string.confirm),
            getString(BaseR.string.cancel),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {}

                override fun onConfirmClick() {
                    // The loading dialog is dismissed by the status observer on success, or by
                    // the settings error observer or the subscribe-failed dialog.
                    GlobalLoadingDialog.show(this@AlarmPhoneSMSActivity)
                    settingsViewModel.subscribe(remindType)
                }
            }
        )
    }

    private fun showErrorDialog() {
        FamilyDialogUtils.showConfirmDialog(
            this,
            getString(R.string.subscribe_failed_title),
            getString(R.string.subscribe_failed_content),
            getString(R.string.got_it),
            null
        )
        // Closes the loading dialog left open by confirmSubscribe.
        GlobalLoadingDialog.dismiss()
    }

    private fun showCompleteInfoDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            getString(R.string.bind_phone_title),
            getString(R.string.bind_phone_content),
            getString(BaseR.string.go_setting),
            getString(BaseR.string.cancel),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {}

                // Opens the completeInformation route with an empty mobile value and viewType 7.
                override fun onConfirmClick() {
                    val bundle = Bundle().apply {
                        putString("mobile", "")
                        putInt("viewType", 7)
                    }
                    val builder =
                        RouteBuilder(
                            this@AlarmPhoneSMSActivity, "completeInformation"
                        )
                    builder.setParams(bundle)
                    Router.open(builder)
                }
            })
    }

    /**
     * The tip's action callback requests a purchase with the seconds on screen. BOUGHT hides the
     * buy bar. EXPIRED or USED_UP shows it with the renew label, and any other status shows it
     * with the buy label.
     */
    private fun updateServiceStatus(serverStatus: PackageStatus) {
        this.serverStatus = serverStatus
        findViewById<ServiceTipTextView>(R.id.tv_service_tip).updateState(
            remindType, serverStatus
        ) {
            val totalTime = (SystemClock.uptimeMillis() - startTime) / 1000
            settingsViewModel.requestPurchase(remindType, totalTime)
        }
        // Hidden after every update, so the tip stays gone whatever updateState does with its
        // visibility.
        if (hideServiceTip) {
            findViewById<ServiceTipTextView>(R.id.tv_service_tip).visibility = View.GONE
        }
        if (serverStatus == PackageStatus.BOUGHT) {
            findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
        }
        if (serverStatus == PackageStatus.EXPIRED || serverStatus == PackageStatus.USED_UP) {
            findViewById<TextView>(R.id.tv_buy).text = getString(R.string.renew_service)
        } else {
            findViewById<TextView>(R.id.tv_buy).text = getString(R.string.buy_service)
        }
    }

    override fun getPageName() : String {
        return AlarmPhoneSMSActivity::class.java.simpleName
    }

    /**
     * Returns false; initView pads the toolbar and bottom bar from the system bar insets itself.
     */
    override fun isSystemBarsPadding() : Boolean {
        return false
    }

    /**
     * Applies a result only for request code 1 with RESULT_OK. A missing select reads as -1 and is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            val select = data?.getIntExtra("select", -1) ?: -1
            if (select >= 0) {
                // The row is cloned with the new noticeNum rather than changed in place, and a new
                // list copy is submitted, so the adapter sees a changed item.
                val item = deviceList[clickPosition].clone().apply {
                    noticeNum = select
                }
                deviceList[clickPosition] = item
                listAdapter.submitList(deviceList.toList())
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onBackPressed() {
        val disturb =
            when (remindType) {
                NotifyChannel.SMS -> NoDisturbPrefs.isSmsRemindOpen()
                NotifyChannel.PHONE -> NoDisturbPrefs.isPhoneRemindOpen()
                else -> NoDisturbPrefs.isPhoneRemindOpen()
            }
        if (serverStatus == PackageStatus.BOUGHT || !disturb) {
            navigateBack()
            return
        }
        SubscribeServiceDialogFragment.create()
            .show(supportFragmentManager, SubscribeServiceDialogFragment::class.java.name)
    }

    /**
     * The order matters: the tag must set the channel before any view or request uses it, and
     * views exist before observers update them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alarm_phone_sms)
        readIntentTag()
        initView()
        observeAlarmData()
        observeRemindData()
        afterCreateHook()
    }

    /**
     * Only a pause after a mini app open moves the state on, which marks the later resume as a
     * return from it.
     */
    override fun onPause() {
        super.onPause()
        if (jumpState == JumpState.OPEN) {
            jumpState = JumpState.BACK
        }
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so durations count from the latest return to this screen.
        startTime = SystemClock.uptimeMillis()
        if (jumpState == JumpState.BACK) {
            settingsViewModel.refreshAlarmTimesCount(remindType)
            jumpState = JumpState.NONE
            L.i("onResume", "MiniApp callback getAlarmTimesCount")
        }
    }
}
