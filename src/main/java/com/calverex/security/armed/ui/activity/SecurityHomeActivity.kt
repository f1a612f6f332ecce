/*
 * Runs the security arming home screen: it renders the state published by ArmedHomeViewModel,
 * ArmingTipViewModel and CameraViewModel and turns user actions back into requests on them.
 * onCreate inflates the layout, builds the views, adds the armed fragment, registers every
 * LiveData observer and then starts the first data loads. The observers drive the
 * Home/Service/More tabs and the ViewPager, a scrolling list of alarm and countdown lines, a
 * sticky tip banner, the SOS button and the pull-to-refresh spinner. Tip timeouts run as
 * coroutines on the activity's own lifecycle scope, and a CountDownTimer rewrites the countdown
 * line once per second.
 */
package com.calverex.security.armed.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.arm.plugin.api.AbsSecurityArmAbilityUIService
import com.calverex.security.arm.plugin.api.callback.ISecurityArmedModeAbility
import com.calverex.security.arm.plugin.fragment.ArmedFragment
import com.calverex.security.armed.R
import com.calverex.security.armed.bean.ArmedCountBean
import com.calverex.security.armed.bean.DeviceArmedState
import com.calverex.security.armed.component.SwipeToLoadLayout
import com.calverex.security.armed.dialog.GatewayStateDialog
import com.calverex.security.armed.ui.fragment.SecurityHomeFragment
import com.calverex.security.armed.ui.fragment.SecurityMoreFragment
import com.calverex.security.armed.ui.fragment.SecurityServiceFragment
import com.calverex.security.armed.widget.SecurityTagTextView
import com.calverex.security.armed.widget.marquee.VerticalScrollTextView
import com.calverex.security.base.toolbar.FaqConfig
import com.calverex.security.vas.service.api.VasResultCallback
import com.calverex.security.vas.setting.api.VasSettingService
import com.calverex.security.vas.skill.api.VasSkillService
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnCurrentFamilyGetter
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.AlarmMessage
import unnamed.ArmedHomeViewModel
import unnamed.SosDialog
import unnamed.ArmingTipViewModel
import unnamed.BaseActivity
import unnamed.CameraViewModel
import unnamed.FeatureCheck
import unnamed.HomeManager
import unnamed.HomePagerAdapter
import unnamed.KeyValueStore
import unnamed.LifecycleCoroutineScope
import unnamed.GlobalLoadingDialog
import unnamed.OperationResult
import unnamed.RouteBuilder
import unnamed.Router
import unnamed.ServiceLocatorDelegate
import unnamed.ServiceLocator
import unnamed.StatusBarUtils
import unnamed.ToastPosition
import unnamed.ToastUtils

/**
 * CoroutineScope is delegated to LifecycleCoroutineScope, so the launch in onAlarmMessageChanged
 * and the cancelChildren in onOperationResult both act on this one scope.
 */
class SecurityHomeActivity : BaseActivity(), CoroutineScope by LifecycleCoroutineScope() {
    private val armedHomeViewModel: ArmedHomeViewModel by viewModels()
    /**
     * Holds the family id, set both by the family service callback in initData and by a successful
     * operation result.
     */
    private var currentFamilyId: Long = 0

    private val homeViewModel: ArmingTipViewModel by viewModels()
    private val refreshViewModel by viewModels<CameraViewModel>()
    /**
     * Holds the one running arming countdown; it is cancelled before a new one replaces it and
     * again in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    private val vasSkillService: VasSkillService? by ServiceLocatorDelegate<VasSkillService>(VasSkillService::class.java.name)
    private val vasSettingService: VasSettingService? by ServiceLocatorDelegate<VasSettingService>(VasSettingService::class.java.name)
    private val absFamilyService: AbsFamilyService? by ServiceLocatorDelegate<AbsFamilyService>(AbsFamilyService::class.java.name)

    /**
     * Looked up by name on first use; may be null, and every caller guards it with ?.
     */
    private val armedAbilityUi: AbsSecurityArmAbilityUIService? by lazy { ServiceLocator.getInstance().findService(AbsSecurityArmAbilityUIService::class.java.name) as AbsSecurityArmAbilityUIService? }
    private val gatewayStateDialog by lazy { GatewayStateDialog(this) }
    private val armedModeDialog by lazy { SosDialog(this) }
    private val armedFragment by lazy { ArmedFragment.newInstance() }
    /**
     * Holds the visible tabs in the same order as the ViewPager pages, so a tab's index is its
     * page index; it is empty until the first updateTabs call.
     */
    private val tabViews = arrayListOf<TextView>()
    /**
     * Kept up to date by the AppBarLayout offset listener; it is true only while the vertical
     * offset is exactly 0.
     */
    private var appBarExpanded = true

    /**
     * These lazy view lookups are valid only after setContentView in onCreate.
     */
    private val swipeLayout by lazy { findViewById<SwipeToLoadLayout>(R.id.v0) }
    private val tvLocationName by lazy { findViewById<TextView>(R.id.W0) }
    private val ivClose by lazy { findViewById<ImageView>(R.id.Q) }
    private val tvTip by lazy { findViewById<TextView>(R.id.b1) }
    private val armedLoopText by lazy { findViewById<VerticalScrollTextView>(R.id.g0) }
    private val ivSos by lazy { findViewById<ImageView>(R.id.a0) }
    private val ivServiceClose by lazy { findViewById<ImageView>(R.id.X) }
    private val cvService by lazy { findViewById<CardView>(R.id.C) }
    private val tabHome by lazy { findViewById<TextView>(R.id.z0) }
    private val tabService by lazy { findViewById<TextView>(R.id.A0) }
    private val tabMore by lazy { findViewById<TextView>(R.id.B0) }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.d1) }
    private val appBarLayout by lazy { findViewById<AppBarLayout>(R.id.q) }
    private val stickyMessage by lazy { findViewById<LinearLayout>(R.id.c0) }
    private val tvTag by lazy { findViewById<SecurityTagTextView>(R.id.a1) }
    /**
     * Preference key whose stored boolean defaults to true, meaning the service tag is still
     * shown.
     */
    private val tagPrefKey = "security_home_tag"

    private fun stopRefreshing() {
        swipeLayout.setRefreshing(false)
    }

    /**
     * Each LiveData is observed with this activity as owner, so callbacks arrive only while it is
     * started and stop when it is destroyed.
     */
    private fun observeViewModels() {
        armedHomeViewModel.serviceVisible().observe(this) { isShowService ->
            onModeStateChanged(isShowService)
        }
        homeViewModel.tipLiveData.observe(this) { msg ->
            onAlarmMessageChanged(msg)
        }
        armedHomeViewModel.alarmMessages().observe(this) { v ->
            onAlarmListChanged(v)
        }
        armedHomeViewModel.operationResult().observe(this) { result ->
            onOperationResult(result)
        }
        armedHomeViewModel.armedCount().observe(this) { bean ->
            onCountdownChanged(bean)
        }
        armedHomeViewModel.deviceArmedState().observe(this) { state ->
            onDeviceStateChanged(state)
        }
        armedHomeViewModel.sosState().observe(this) { modeType ->
            onSosStateChanged(modeType)
        }
        armedHomeViewModel.armedStatus().observe(this) { mode ->
            onAlarmStateChanged(mode)
        }
        armedHomeViewModel.alarming().observe(this) { alarming ->
            onAlarmingEvent(alarming)
        }
        armedHomeViewModel.confirmDialog().observe(this) { showConfirmDialog ->
            onShowConfirmDialog(showConfirmDialog)
        }
        armedHomeViewModel.loading().observe(this) { showLoading ->
            onLoadingChanged(showLoading)
        }
        // Registers the armed controller as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(armedHomeViewModel.armedController())
        refreshViewModel.refreshState().observe(this) { checking ->
            onRefreshStateChanged(checking)
        }
        armedHomeViewModel.refreshFinished().observe(this) { enableRefresh ->
            onRefreshFinished(enableRefresh)
        }
    }

    /**
     * The order matters: updateTabs sets tabService visibility before updateServiceTag reads it,
     * and setupViewPager builds the pages to match the new tab list.
     */
    private fun onModeStateChanged(isShowService: Boolean) {
        updateTabs(isShowService)
        setupViewPager(isShowService)
        updateServiceTag()
    }

    // The tag on the service tab stays until the service page has been opened once.
    private fun updateServiceTag(hint: Boolean = false) {
        val showTag: Boolean
        if (hint) {
            KeyValueStore.getInstance().putBoolean(tagPrefKey, false)
            showTag = false
        } else {
            showTag = KeyValueStore.getInstance().getBoolean(tagPrefKey, true)
        }
        // The tag is shown only when the preference still allows it and the service tab itself is
        // visible.
        tvTag.visibility = if (!showTag || tabService.visibility != View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * A null mode is ignored. Mode 0 shows SOS only if the current home has at least one device,
     * modes 1 and 2 always show it, and other values leave it unchanged.
     */
    private fun onAlarmStateChanged(mode: Int?) {
        mode?.let {
            stopRefreshing()
            when (it) {
                0 -> {
                    HomeManager.getCurrentHome { home ->
                        val deviceList = home.deviceList
                        if (deviceList != null && !deviceList.isEmpty()) {
                            setSosVisible(true)
                        } else {
                            setSosVisible(false)
                        }
                    }
                }

                1, 2 -> setSosVisible(true)
            }
            // Closes the loading dialog opened in initData once any non-null armed status arrives.
            GlobalLoadingDialog.dismiss()
        }
    }

    private fun onAlarmingEvent(alarming: Boolean?) {
        alarming?.let { isAlarming ->
            if (isAlarming) {
                openAlarmingPage()
            }
        }
    }

    private fun onShowConfirmDialog(show: Boolean?) {
        FamilyDialogUtils.showConfirmDialog(
            this,
            getString(R.string.q),
            getString(R.string.K),
            getString(R.string.I),
            getString(R.string.a),
            ArmConfirmListener(this)
        )
    }

    private fun onLoadingChanged(showLoading: Boolean) {
        if (showLoading) {
            GlobalLoadingDialog.show(this)
        } else {
            GlobalLoadingDialog.dismiss()
        }
    }

    /**
     * A true value shows the spinner and also requests a fresh armed state; false only hides the
     * spinner.
     */
    private fun onRefreshStateChanged(checking: Boolean?) {
        checking?.let {
            swipeLayout.setRefreshing(it)
            if (it) {
                armedHomeViewModel.refreshArmedState()
            }
        }
    }

    private fun onRefreshFinished(enable: Boolean?) {
        swipeLayout.setRefreshing(false)
    }

    /**
     * Null hides the banner with the slide and fade transition. Otherwise it fills the close icon,
     * text and gravity from the message and shows it.
     */
    private fun onAlarmMessageChanged(msg: AlarmMessage?) {
        if (msg == null) {
            setStickyMessageVisible(View.GONE)
        } else {
            ivClose.visibility = if (msg.isCloseHidden()) View.GONE else View.VISIBLE
            tvTip.text = msg.text()
            tvTip.gravity = msg.gravity()
            setStickyMessageVisible(View.VISIBLE)
            if (msg.showDuration() > 0) {
                // With a positive duration, the tip is removed after that delay. This pending
                // removal is cancelled if onOperationResult cancels the scope's children first.
                launch {
                    delay(msg.showDuration())
                    homeViewModel.removeTip(msg)
                }
            }
        }
    }

    /**
     * A non-empty list replaces the scroller's data and starts scrolling; null or empty hides it,
     * clears its data and stops it.
     */
    private fun onAlarmListChanged(v: ArrayList<String>?) {
        val verticalScrollTextView = armedLoopText
        if (!v.isNullOrEmpty()) {
            verticalScrollTextView.visibility = View.VISIBLE
            verticalScrollTextView.setDataSource(v)
            verticalScrollTextView.startScroll()
        } else {
            verticalScrollTextView.visibility = View.GONE
            verticalScrollTextView.setDataSource(arrayListOf<String>())
            verticalScrollTextView.stopScroll()
        }
    }

    /**
     * Only a success result acts: it stores the home id, drops pending tip timeouts, resets the
     * tip model, republishes the last tip and reloads the armed state.
     */
    private fun onOperationResult(result: OperationResult?) {
        when (result) {
            is OperationResult.OperationSuccess -> {
                currentFamilyId = result.homeId()
                if (isActive) {
                    coroutineContext.cancelChildren()
                }
                homeViewModel.destroy()
                homeViewModel.publishLastTip()
                armedHomeViewModel.refreshArmedState()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Each update first stops the pull-to-refresh spinner. A null bean or a null mode changes
     * nothing else.
     */
    private fun onCountdownChanged(bean: ArmedCountBean?) {
        stopRefreshing()
        if (bean != null) {
            val mode = bean.getMode()
            if (mode != null) {
                if (bean.getTime() > 0) {
                    showModeCountdown(mode, bean.getTime())
                    // The old timer is cancelled before it is replaced, so two timers never write
                    // the countdown line at once.
                    countDownTimer?.cancel()
                    // Seconds become milliseconds with a 1 s tick. For example, time 10 gives a
                    // 10000 ms timer, and each tick shows mil / 1000, counting down from about 10.
                    countDownTimer = object : CountDownTimer((bean.getTime() * 1000).toLong(), 1000) {
                        override fun onTick(mil: Long) {
                            showModeCountdown(mode, (mil / 1000).toInt())
                        }

                        override fun onFinish() {
                            // do nothing
                        }
                    }.start()
                } else {
                    // A zero or negative time stops any running timer and passes 0, which clears
                    // the countdown line.
                    countDownTimer?.cancel()
                    showModeCountdown(mode, 0)
                }
            }
        }
    }

    /**
     * When every device succeeded, type-1 tips are cleared and a toast picks its text by whether
     * the current mode is disarmed.
     */
    private fun onDeviceStateChanged(state: DeviceArmedState) {
        val listCount = state.getListCount()
        val successCount = state.getSuccessCount()
        if (listCount == successCount) {
            homeViewModel.removeTipsOfType(1)
            val message = if (armedHomeViewModel.currentMode() == ModeType.MODE_DISARMED) {
                ThingSdk.getApplication().getString(R.string.x)
            } else {
                ThingSdk.getApplication().getString(R.string.s)
            }
            ToastUtils.show(this@SecurityHomeActivity, message, ToastPosition.RIGHT)
        } else {
            // Otherwise it adds a tip carrying the failure count. For example, listCount 5 and
            // successCount 3 give 2, and tapping the tip runs GatewayDialogAction.
            homeViewModel.addArmedTip(
                listCount - successCount,
                armedHomeViewModel.currentMode(),
                GatewayDialogAction(this)
            )
        }
    }

    /**
     * 0 hides the SOS icon, 1 shows it fully opaque, 2 shows it at half opacity, and other values
     * leave it as is.
     */
    private fun onSosStateChanged(modeType: Int?) {
        modeType?.let {
            when (it) {
                0 -> {
                    ivSos.visibility = View.GONE
                }
                1 -> {
                    ivSos.visibility = View.VISIBLE
                    ivSos.alpha = 1f
                }
                2 -> {
                    ivSos.visibility = View.VISIBLE
                    ivSos.alpha = .5f
                }
            }
        }
    }

    /**
     * The service card is checked only when FeatureCheck reports the feature as enabled, and the
     * answer goes to ServiceCardCallback.
     */
    private fun subscribeFeatureStatus() {
        FeatureCheck.checkEnabled { isEnabled ->
            if (!isEnabled) return@checkEnabled
            vasSkillService?.checkServiceEnabled(VasResultCallback.create(ServiceCardCallback(this@SecurityHomeActivity)))
        }
    }

    /**
     * Adds or replaces the countdown line at the top of the view model's alarm list, which is
     * mutated in place, then pushes that list to the scroller.
     */
    private fun insertAlarmMessage(countDown: String) {
        val alarmList = armedHomeViewModel.alarmMessages().value
        // Earlier countdown lines contain one of the three mode strings, so removing them first
        // keeps exactly one countdown line.
        removeNonAlarmMessages(alarmList)

        // If the view model holds no list yet, nothing is inserted.
        alarmList?.add(0, countDown)
        val verticalScrollTextView = armedLoopText

        // Scrolling is paused while the line is current; showNoAlarmMessage resumes it when the
        // countdown ends.
        verticalScrollTextView.pauseScroll()
        verticalScrollTextView.setDataSource(armedHomeViewModel.alarmMessages().value)
        if (verticalScrollTextView.visibility != View.VISIBLE) {
            verticalScrollTextView.visibility = View.VISIBLE
            verticalScrollTextView.startScroll()
        }
    }

    /**
     * Returns early when the tab count already matches: three tabs means the service tab is shown.
     */
    private fun updateTabs(isShowService: Boolean) {
        // 如果状态没变，不更新
        if (tabViews.size == 3 && isShowService) return
        if (tabViews.size == 2 && !isShowService) return
        // The selected page is remapped to keep the same screen. With two tabs, page 1 is More,
        // which becomes page 2 once Service is inserted; with three tabs, page 1 is Service, which
        // falls back to Home at 0.
        if (tabViews.size == 2 && isShowService && currentPage == 1) currentPage = 2
        if (tabViews.size == 3 && !isShowService && currentPage == 1) currentPage = 0

        // 重建 tabViews
        tabViews.clear()
        tabViews.add(tabHome)
        if (isShowService) {
            tabViews.add(tabService)
            tabService.visibility = View.VISIBLE
        } else {
            tabViews.remove(tabService)
            tabService.visibility = View.GONE
        }
        tabViews.add(tabMore)

        // 设置点击事件
        tabViews.forEachIndexed { index, tab ->
            tab.setOnClickListener {
                viewPager.setCurrentItem(index)
            }
        }
        updateTabColors()
    }

    /**
     * The tab at currentPage gets color g and bold text; every other tab gets color h and normal
     * text.
     */
    private fun updateTabColors() {
        tabViews.forEachIndexed { index, tab ->
            if (index == currentPage) {
                tab.setTextColor(ContextCompat.getColor(this, R.color.g))
                tab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tab.setTextColor(ContextCompat.getColor(this, R.color.h))
                tab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    /**
     * Builds a new adapter on each call, so the page list always matches isShowService, and then
     * restores currentPage.
     */
    private fun setupViewPager(isShowService: Boolean) {
        val fragments = arrayListOf<Fragment>(SecurityHomeFragment.createFragment(), SecurityMoreFragment.newInstance())
        val serviceFragment = SecurityServiceFragment.newInstance()
        if (isShowService) {
            // Inserting Service at index 1 gives Home, Service, More, the same order as tabViews.
            fragments.add(1, serviceFragment)
        }
        viewPager.adapter = HomePagerAdapter(supportFragmentManager, fragments)
        (viewPager.adapter as HomePagerAdapter).notifyDataSetChanged()
        viewPager.currentItem = currentPage
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Page 1 is the service page only when the service tab is visible; opening it stores
            // the flag that hides the tag from then on.
            override fun onPageSelected(position: Int) {
                currentPage = position
                updateTabColors()
                if (position == 1 && tabService.visibility == View.VISIBLE) {
                    updateServiceTag(true)
                }
            }
        })
    }

    /**
     * Shows the global loading dialog, then starts the state, home, settings, gateway and SOS
     * requests. Their results arrive through the observers registered just before.
     */
    private fun initData() {
        GlobalLoadingDialog.show(this)
        armedHomeViewModel.refreshArmedState()
        armedHomeViewModel.refreshHomeData()
        armedHomeViewModel.fetchSettings()
        armedHomeViewModel.fetchGateways()
        armedHomeViewModel.fetchSosState()
        // The family callback sets currentFamilyId and shows the family name; if the service is
        // missing, neither is set here.
        absFamilyService?.requestCurrentFamily(object : OnCurrentFamilyGetter {
            override fun onCurrentFamilyInfoGet(familyId: Long, familyName: String?) {
                currentFamilyId = familyId
                tvLocationName.text = familyName
            }
        })
    }

    /**
     * Inflates the scrolling content into the swipe layout and makes it the pull target.
     */
    private fun initView() {
        FaqConfig.setIsShowFaq(true)
        val targetView = LayoutInflater.from(this).inflate(R.layout.r, null)
        swipeLayout.addView(targetView)
        swipeLayout.setTargetView(targetView)

        // The controller is bound to the same fragment instance that addArmedFragment later adds.
        armedHomeViewModel.armedController().bindFragment(armedFragment)

        ivSos.setOnClickListener {
            val value = armedHomeViewModel.sosState().value
            value?.let {
                // The SOS dialog opens only in state 1; state 2 shows a dimmed icon that does
                // nothing when tapped.
                if (it == 1) {
                    armedModeDialog.show()
                }
            }

        }

        // The lambda returns true whenever the app bar is not fully expanded, so the swipe layout
        // treats the child as still scrollable.
        swipeLayout.setSwipeChildScroll {
            return@setSwipeChildScroll !appBarExpanded
        }

        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            appBarExpanded = verticalOffset == 0
        })

        // LinkMovementMethod makes link spans in the tip clickable, and the transparent highlight
        // hides the press color.
        tvTip.movementMethod = LinkMovementMethod.getInstance()
        tvTip.setHighlightColor(Color.TRANSPARENT)

        ivClose.setOnClickListener {
            homeViewModel.removeTip()
        }

    }

    /**
     * Run when the failed-device tip is tapped: it clears type-1 tips, then shows the gateway
     * dialog filled with the current gateway states.
     */
    private inner class GatewayDialogAction(private val activity: SecurityHomeActivity) : () -> Unit {
        override fun invoke() {
            activity.homeViewModel.removeTipsOfType(1)
            activity.gatewayStateDialog.setGateways(activity.armedHomeViewModel.gatewayStates())
            activity.gatewayStateDialog.show()
        }
    }

    /**
     * Builds "mode count suffix". For example, mode text A with 5 gives "A 5 " followed by string
     * H, which is inserted at the top.
     */
    private fun showCountdownMessage(mode: String, countDown: Int) {
        val noAlarm =
            "$mode $countDown ${resources.getString(R.string.H)}"
        // A count of 1 or less removes the countdown line instead of showing it.
        if (countDown <= 1) {
            showNoAlarmMessage()
        } else {
            insertAlarmMessage(noAlarm)
        }
    }

    /**
     * Drops every entry that contains any of the three mode strings g, f or F, which are the ones
     * countdown lines start with.
     */
    private fun removeNonAlarmMessages(alarmList: ArrayList<String>?) {
        alarmList?.let { list ->
            if (list.size > 0) {
                // Removing through the iterator keeps the loop valid while the list shrinks.
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    iterator.next().takeIf {
                        it.contains(resources.getString(R.string.g)) ||
                                it.contains(resources.getString(R.string.f)) ||
                                it.contains(
                                    resources.getString(R.string.F)
                                )
                    }?.also {
                        iterator.remove()
                    }
                }
            }
        }
    }

    private fun openAlarmingPage() {
        Router.navigate(
            RouteBuilder(
                this,
                "securityAlarming"
            )
        )
    }

    /**
     * Strips countdown lines, writes the list back to the view model, reloads the scroller and
     * resumes the scrolling paused by insertAlarmMessage.
     */
    private fun showNoAlarmMessage() {
        val alarmList = armedHomeViewModel.alarmMessages().value
        removeNonAlarmMessages(alarmList)
        alarmList?.let {
            armedHomeViewModel.updateAlarmMessages(it)
        }
        val armTextView = armedLoopText
        armTextView.setDataSource(armedHomeViewModel.alarmMessages().value)
        armTextView.resumeScroll()
    }

    /**
     * Mode "0" clears the countdown line. Modes "1", "2" and "4" map to strings g, f and F; any
     * other mode does nothing.
     */
    private fun showModeCountdown(
        mode: String,
        countDown: Int
    ) {
        when (mode) {
            "0" -> {
                showNoAlarmMessage()
            }

            "2" -> {
                showCountdownMessage(resources.getString(R.string.f), countDown)
            }

            "1" -> {
                showCountdownMessage(resources.getString(R.string.g), countDown)
            }

            "4" -> {
                showCountdownMessage(resources.getString(R.string.F), countDown)
            }

        }
    }

    private fun setStickyMessageVisible(visibility: Int) {
        val root = stickyMessage
        // The transition starts before the visibility change, so the change animates as a 300 ms
        // slide from the top together with a 200 ms fade.
        TransitionManager.beginDelayedTransition(
            root, TransitionSet()
                .addTransition(Slide(Gravity.TOP).apply { setDuration(300) })
                .addTransition(Fade().apply { setDuration(200) })
        )
        stickyMessage.visibility = visibility
    }


    /**
     * INVISIBLE keeps the icon's layout space, unlike the GONE used for SOS state 0.
     */
    private fun setSosVisible(isShow: Boolean) {
        ivSos.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    override fun getPageName(): String {
        return SecurityHomeActivity::class.java.simpleName
    }

    /**
     * The last argument is true when ThingTheme does not consider color f dark.
     */
    override fun initSystemBarColor() {
        val backgroundColor = ContextCompat.getColor(this, R.color.f)
        StatusBarUtils.setStatusBarColor(
            this,
            backgroundColor,
            true,
            !ThingTheme.isDarkColor(backgroundColor)
        )
    }

    /**
     * Index of the selected ViewPager page; it is shared by updateTabs, updateTabColors and the
     * page listener.
     */
    private var currentPage = 0

    /**
     * Views and the fragment binding come first, then the fragment is added, observers are
     * registered, data loads start, and refresh and feature checks are wired last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.d)
        // Skill configs are loaded with an empty completion callback.
        vasSkillService?.loadSkillConfigs(this) {}

        initView()
        addArmedFragment()
        observeViewModels()
        initData()
        setupRefreshListener()
        subscribeFeatureStatus()
    }

/**
 * commitAllowingStateLoss does not throw if the state has already been saved.
 */
private fun addArmedFragment() {
    supportFragmentManager.beginTransaction()
        .add(R.id.G, armedFragment)
        .commitAllowingStateLoss()
}

/**
 * With a network, a pull clears type-1 tips and reloads armed state and home data. Without one, it
 * reports false to refreshViewModel and hides the spinner at once.
 */
private fun setupRefreshListener() {
    swipeLayout.setOnRefreshListener {
        if (NetworkUtil.networkAvailable(this)) {
            homeViewModel.removeTipsOfType(1)
            armedHomeViewModel.refreshArmedState()
            armedHomeViewModel.refreshHomeData()
            refreshViewModel.refresh(true)
        } else {
            refreshViewModel.refresh(false)
            stopRefreshing()
        }
    }
}

    /**
     * A null or true result hides the service card. False shows it; tapping the card opens
     * settings and hides it, and the close icon only hides it.
     */
    private inner class ServiceCardCallback(private val activity: SecurityHomeActivity) : (Boolean?) -> Unit {
        override fun invoke(isEnable: Boolean?) {
            if (isEnable == null || isEnable) {
                activity.cvService.visibility = View.GONE
            } else {
                if (activity.cvService != null) {
                    activity.cvService.visibility = View.VISIBLE
                    activity.cvService.setOnClickListener {
                        activity.vasSettingService?.openSettings(activity)
                        activity.cvService.visibility = View.GONE
                    }
                }
                activity.ivServiceClose.setOnClickListener {
                    activity.cvService.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Cancelling the timer stops further ticks from writing to this activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * Confirming opens the armed mode setting through armedAbilityUi, if that service was found;
     * both buttons return true.
     */
    private inner class ArmConfirmListener(private val activity: SecurityHomeActivity) : BooleanConfirmAndCancelListener {
        override fun onConfirm(inst: Any?): Boolean {
            activity.armedAbilityUi?.showArmedModeSetting(activity, ArmAbilityCallback(activity))
            return true
        }

        override fun onCancel(inst: Any?): Boolean {
            return true
        }

        inner class ArmAbilityCallback(private val activity: SecurityHomeActivity) : ISecurityArmedModeAbility
    }

    /**
     * The armed state is reloaded on every resume, so the first launch requests it both here and
     * in initData.
     */
    override fun onResume() {
        super.onResume()
        FaqConfig.setIsShowFaq(true)
        armedHomeViewModel.refreshArmedState()
    }

}
