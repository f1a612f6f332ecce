/*
 * Hosts the device-adding home screen. On create it records the room id from the intent, registers
 * on the SDK event bus, stores the remote FAQ config, and reacts to the current module state by
 * showing a location-settings dialog, requesting permissions or showing a BLE tip. It always
 * places a manual device list fragment. When scan capability is reported, it also places an
 * auto-scan fragment inside a scrollable parent whose top-view visibility is posted as a
 * sticky-bar state. Observers on that state and on the view model's searching state drive a
 * scaling top icon with a device count, plus a floating tip anchored to it. Back, resume and
 * destroy recheck or tear down this state in a fixed order.
 */
package com.calverex.smart.activator.home.entrance.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.home.entrance.autoscan.fragment.AutoScanFragment
import com.calverex.smart.activator.home.entrance.bean.StickyBarState
import com.calverex.smart.activator.home.entrance.devicelist.ui.fragment.ActivatorDeviceListFragment
import com.calverex.smart.activator.home.entrance.ui.HikScrollParentView
import com.calverex.smart.activator.ui.kit.widgets.DialogBleTip
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.user.api.ICommonConfigCallback
import com.calverex.smart.android.user.bean.CommonConfigBean
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.Logger as ActivatorLogger
import unnamed.ActivatorManager
import unnamed.AutoScanArgsLiveData
import unnamed.AutoScanStateReader
import unnamed.AutoScanStatus
import unnamed.AutoScanViewModel
import unnamed.BaseActivity
import unnamed.BluetoothState
import unnamed.BluetoothStateMonitor
import unnamed.CategoryConfigCache
import unnamed.CloseEvent
import unnamed.DeviceListNavigator
import unnamed.FindNewDeviceTipView
import unnamed.NetworkStateUtil
import unnamed.ResourceColorHelper
import unnamed.SearchCapacityHelper
import unnamed.StatusBarUtils
import unnamed.queryCommonConfig

class ActivatorHomeActivity : BaseActivity() {

    /**
     * Starts true and is flipped by the first onResume, so that resume is skipped because initData
     * has just run the same state check; only later resumes refresh the count and module states.
     */
    private val firstResume = AtomicBoolean(true)
    private val viewModel: AutoScanViewModel by viewModels()

    /**
     * Kept so showFamilyDialog can avoid stacking a second dialog and so updateFamilyDialog and
     * requestLocationPermission can dismiss it.
     */
    private var familyDialog: Dialog? = null
    /**
     * Created lazily in showBleTip and reused across calls; dismissBleTipDialog sets it back to
     * null only when it was showing.
     */
    private var bleTipDialog: DialogBleTip? = null
    private lateinit var qrScanIcon: ImageView
    private lateinit var topScanResultLayout: RelativeLayout
    private lateinit var topScanDevIcon: ImageView
    private lateinit var topScanDevCountView: TextView
    private lateinit var topStickyLayout: HikScrollParentView
    private lateinit var manualConfigContainer: FrameLayout
    private lateinit var autoScanContainer: FrameLayout
    /**
     * Both scale animations are created on first use and reused afterwards, which is why
     * onBackPressed and onDestroy cancel them through cancelAnimations.
     */
    private var expandAnimation: Animation? = null
    private var shrinkAnimation: Animation? = null
    /**
     * Becomes true only when the user confirms the family dialog and leaves for system location
     * settings; onResume consumes it once, and showFamilyDialog clears it every time it runs.
     */
    private var waitingForLocationSettings = false
    private var scanEntryView: FindNewDeviceTipView? = null
    /**
     * Set by the tip view's first callback; once true, showScanTipAt returns early for the rest of
     * this activity instance.
     */
    private var tipDismissed = false
    /**
     * Last sticky-bar state applied from AutoScanArgsLiveData, null until the first post;
     * refreshTopScanCount hides the result layout unless this is Collapsed, and the searching
     * observer shows the tip only when Collapsed.
     */
    private var stickyState: StickyBarState? = null

    override fun getPageName(): String {
        return "ActivatorHomeActivity"
    }

    /**
     * Click entry point that goes through onBackPressed, so the same cleanup runs as for the
     * system back action.
     */
    fun goBack(view: View?) {
        onBackPressed()
    }

    private fun cancelAnimations() {
        expandAnimation?.let { it.cancel() }
        shrinkAnimation?.let { it.cancel() }
    }

    private fun dismissScanEntry() {
        scanEntryView?.hide()
    }

    override fun initSystemBarColor() {
        val currentThemeStatusColor = ResourceColorHelper.getStatusBarColor(this)
        val isDarkMode = ResourceColorHelper.isDarkMode(this)
        StatusBarUtils.setStatusBarColor(this, currentThemeStatusColor, true, !isDarkMode)
    }

    /**
     * Saves the Wi-Fi password and resets the view model, stops any running icon animation and
     * sets the shared room id back to 0 before the activity finishes.
     */
    override fun onBackPressed() {
        viewModel.saveWifiPasswordAndReset()
        cancelAnimations()
        CategoryConfigCache.setRoomId(0L)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs before the observers are attached, and LiveData observers only deliver
        // once the activity is started, so by then initView has assigned the lateinit views they
        // touch.
        setContentView(R.layout.k)
        initData()
        observeViewModel()
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        // Mirrors the register call in initData, and BluetoothStateMonitor.unregister mirrors the
        // register call in observeViewModel.
        ThingSmartSdk.getEventBus().unregister(this)
        viewModel.saveWifiPasswordAndReset()
        cancelAnimations()
        BluetoothStateMonitor.unregister()
        super.onDestroy()
    }

    /**
     * Because && binds tighter than ||, the activity finishes when the event's list contains
     * "activity_all_dms" or its action is "close_all"; for example, a null list with action
     * "close_all" still finishes it.
     */
    fun onEvent(event: CloseEvent?) {
        if (event != null) {
            val list = event.any
            if (list != null && list.contains("activity_all_dms") || TextUtils.equals(event.action, "close_all")) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        
        // compareAndSet succeeds only on the first call, so only the very first resume returns
        // here.
        if (firstResume.compareAndSet(true, false)) {
            return
        }
        // Update scan result count first
        refreshTopScanCount()
        viewModel.refreshModuleStates(this)
        // The state is read after refreshModuleStates so the branches below see the result of that
        // refresh.
        val currentState = AutoScanStateReader.getModuleState(this)
        
        // Acts only once after returning from system location settings: WifiConfigState goes back
        // through updateFamilyDialog, StateBuilder is only logged, and WifiModuleState shows the
        // BLE tip if location permission or the location service is still missing.
        if (waitingForLocationSettings) {
            waitingForLocationSettings = false
            
            if (currentState is BluetoothState.WifiConfigState) {
                updateFamilyDialog(currentState)
            } else if (currentState is BluetoothState.StateBuilder) {
                ActivatorLogger.log("ActivatorHomeActivity", "onResume: GPS is closed")
            } else if (currentState is BluetoothState.WifiModuleState) {
                val isLocationPermissionGranted = NetworkStateUtil.isLocationPermissionGranted(this)
                val isLocationServiceOpened = NetworkStateUtil.isLocationServiceEnabled(this)
                if (!isLocationPermissionGranted || !isLocationServiceOpened) {
                    showBleTip()
                }
            }
        }
    }

    /**
     * Reports the "scan" entry, opens the scanner page and then resets the view model's scan
     * state.
     */
    fun openCameraScan(view: View?) {
        ActivatorManager.getTracker().reportEntry("scan")
        DeviceListNavigator.openScanner(this)
        viewModel.resetScanState()
    }

    private fun initData() {
        val intent = intent
        // A missing extra sets the shared room id to 0, so a value from an earlier entry is not
        // carried over.
        if (intent.hasExtra(INTENT_ROOM_ID)) {
            val extra = intent.getLongExtra(INTENT_ROOM_ID, 0L)
            CategoryConfigCache.setRoomId(extra)
            ActivatorLogger.debug("Home roomId:$extra")
        } else {
            CategoryConfigCache.setRoomId(0L)
            ActivatorLogger.debug("Home roomId:0 reset")
        }
        // Paired with the unregister call in onDestroy; onEvent receives CloseEvent posts through
        // this registration.
        ThingSmartSdk.getEventBus().register(this)
        // Only a successful result is stored, under the "common_config_faq" preference key; on
        // error nothing is written.
        queryCommonConfig(object : ICommonConfigCallback {
            override fun onSuccess(result: CommonConfigBean) {
                PreferencesUtil.set(
                    "common_config_faq", result.faq
                )
            }

            override fun onError(errorCode: String, errorMsg: String) {

            }
        })

        // This startup check uses the same rule as onResume: the module state can open the family
        // dialog, and a WifiModuleState with missing location permission or service also shows the
        // BLE tip.
        val moduleState = AutoScanStateReader.getModuleState(this)
        updateFamilyDialog(moduleState)
        // Check if we should show BLE tip dialog
        if (moduleState is BluetoothState.WifiModuleState) {
            val isLocationPermissionGranted = NetworkStateUtil.isLocationPermissionGranted(this)
            val isLocationServiceOpened = NetworkStateUtil.isLocationServiceEnabled(this)
            if (!isLocationPermissionGranted || !isLocationServiceOpened) {
                showBleTip()
            }
        }
    }

    private fun observeViewModel() {
        BluetoothStateMonitor.register(this)
        viewModel.moduleStateLiveData.observe(this) { state ->
            if (state != null) {
                // Module 100 goes through updateFamilyDialog. Module 101 goes to
                // dismissBleTipDialog, which acts only when the state is a WifiModuleState.
                if (state.module == WIFI_MODULE_STATE_TYPE) {
                    updateFamilyDialog(state)
                } else if (state.module == WIFI_MODULE_STATE_TYPE_GONE_OFF) {
                    dismissBleTipDialog(state)
                }
            }
        }
        // The searching and sticky-state observers are attached only when refreshCapacity returns
        // true, so without scan support nothing here animates the top icon.
        val isScanSupported = SearchCapacityHelper.refreshCapacity()
        if (isScanSupported) {
            viewModel.searchingStateLiveData.observe(this) {
                ActivatorLogger.info("AutoScanLiveData observe searchingState: $it , curStickyBarState: $stickyState")
                // The icon and tip appear only for a found device while the bar is collapsed; in
                // the expanded state the scan area itself is in view.
                if (it is AutoScanStatus.SearchingStateDeviceFound && stickyState == StickyBarState.Collapsed) {
                    showTopScanResultAnimated()
                    showScanTipAt(topScanDevIcon)
                }
            }
            AutoScanArgsLiveData.observe(this) {
                if (it == null) {
                    return@observe
                }
                val curState = it.stickyState
                // Null and repeated states are dropped, so each real change runs its animation
                // once; for example, posting Collapsed twice animates only on the first post.
                if (curState == null || stickyState == curState) {
                    return@observe
                }
                ActivatorLogger.info("AutoScanLiveData observe stickyState: $curState")
                stickyState = curState
                when (curState) {
                    StickyBarState.Collapsed -> {
                        showTopScanResultAnimated()
                    }
                    StickyBarState.Expanded -> {
                        dismissScanEntry()
                        hideTopScanIcon()
                    }
                    else -> {
                    }
                }
            }
        }

        // Any clear signal hides the floating tip, whatever value it carries.
        viewModel.clearSignalLiveData.observe(this) {
            dismissScanEntry()
        }

        viewModel.gatewayInfoLiveData.observe(this) {
            scanEntryView?.setTipInfo(it)
        }
    }

    private fun setupScanEntry() {
        // The first callback marks the tip as dismissed so it is not shown again. The second stops
        // the view model's progress tracking. Tapping the tip navigates to the activator page.
        scanEntryView = FindNewDeviceTipView(this, {
            tipDismissed = true
        }, {
            viewModel.stopProgressTracking()
        })
        scanEntryView?.setOnClickListener {
            viewModel.navigateToActivatorPage(this)
        }
    }

    private fun initView(savedInstanceState: Bundle?) {
        qrScanIcon = findViewById(R.id.v)
        topScanResultLayout = findViewById(R.id.I)
        topScanDevIcon = findViewById(R.id.x)
        topScanDevCountView = findViewById(R.id.i0)
        topStickyLayout = findViewById(R.id.O)
        manualConfigContainer = findViewById(R.id.G)
        autoScanContainer = findViewById(R.id.F)

        setupScanEntry()
        // Posts Expanded and opens the top view, then reports whether the scan list is non-empty;
        // the Expanded post comes back through the sticky-state observer, which hides the tip and
        // shrinks the icon.
        topScanDevIcon.setOnClickListener {
            AutoScanArgsLiveData.postStickyState(StickyBarState.Expanded)
            topStickyLayout.setTopViewVisable(true)
            ActivatorManager.getTracker()
                .reportHasDevices(viewModel.getScanDeviceList().isNotEmpty())
        }

        if (SearchCapacityHelper.isScanSupported()) {
            qrScanIcon.visibility = View.VISIBLE
        } else {
            qrScanIcon.visibility = View.GONE
        }

        // Fragments are added only on a fresh start; after recreation the fragment manager
        // restores them, so the restored instances are kept rather than replaced.
        savedInstanceState ?: run {
            supportFragmentManager.beginTransaction()
                .replace(R.id.G, ActivatorDeviceListFragment())
                .commit()
        }
        setupAutoScan(savedInstanceState)
    }

    private fun setupAutoScan(savedInstanceState: Bundle?) {
        val isScanSupported = SearchCapacityHelper.refreshCapacity()
        if (isScanSupported) {
            autoScanContainer.visibility = View.VISIBLE
            savedInstanceState ?: run {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.F, AutoScanFragment()).commit()
            }
            // Scrolling dims the tip to 0.2 alpha and restores it to full opacity when scrolling
            // stops. Top-view visibility is turned into sticky-state posts, true to Expanded and
            // false to Collapsed.
            topStickyLayout.setOnViewStatusListener(object : HikScrollParentView.OnViewStatusListener {
                override fun onScrollStateChanged(isScrolling: Boolean) {
                    setScrollAlpha(isScrolling)
                }

                override fun onTopViewVisibilityChanged(isVisiable: Boolean) {
                    AutoScanArgsLiveData.postStickyState(if (isVisiable) StickyBarState.Expanded else StickyBarState.Collapsed )
                }
            })
        } else {
            // Without scan capability both the auto-scan area and the top result layout stay
            // hidden.
            autoScanContainer.visibility = View.GONE
            topScanResultLayout.visibility = View.GONE
        }
        topScanDevIcon.visibility = if (!SearchCapacityHelper.isScanSupported()) View.GONE else View.VISIBLE
    }

    private fun setScrollAlpha(isScrolling: Boolean) {
        scanEntryView?.alpha = if (isScrolling) 0.2f else 1f
    }

    /**
     * Returns early without BLE or mesh support. Otherwise it reuses one dialog, calls show only
     * when the dialog is not already visible, and refreshes its state on every call, even when it
     * was already showing.
     */
    private fun showBleTip() {
        // Only show dialog if Bluetooth Mesh is supported
        val isBleMeshSupported = SearchCapacityHelper.isBleMeshOrBleSupported()
        if (!isBleMeshSupported) {
            return
        }
        
        if (bleTipDialog == null) {
            bleTipDialog = DialogBleTip(this)
        }
        if (bleTipDialog?.isShowing != true) {
            bleTipDialog?.show()
        }
        bleTipDialog?.refreshState()
    }

    private fun showScanTipAt(anchorView: View) {
        if (tipDismissed) return
        val scanEntry = scanEntryView ?: return
        // The tip is placed relative to the first child of the content root, using the given view
        // as its anchor.
        val rootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        scanEntry.show(anchorView, rootView)
    }

    private fun showFamilyDialog() {
        // Cleared here so that only a confirm click on the new dialog arms the resume check.
        waitingForLocationSettings = false
        
        val dialog = familyDialog
        // An already visible dialog is kept as it is, so repeated state updates do not stack
        // dialogs.
        if (dialog?.isShowing == true) {
            return
        }

        familyDialog = FamilyDialogUtils.showConfirmAndCancelDialog(
            this@ActivatorHomeActivity,
            getString(R.string.X),
            getString(R.string.A),
            getString(R.string.C),
            getString(R.string.U),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    // Set before leaving for the system settings screen so that the next onResume
                    // re-evaluates the module state.
                    waitingForLocationSettings = true
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                }

                override fun onCancelClick() {
                }
            }
        )
    }

    private fun requestLocationPermission() {
        // The location dialog is dismissed first so the permission prompt is not left beneath it.
        familyDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        val isBleMeshSupported = SearchCapacityHelper.isBleMeshOrBleSupported()
        // Only the BLE-capable request reacts to a grant; the simple request used otherwise
        // ignores all results.
        if (isBleMeshSupported) {
            NetworkStateUtil.requestPermissions(
                this,
                ACTIVATOR_HOME_ACTIVITY_TAG,
                false,
                object : PermissionUIListener {
                    override fun onGranted(permissions: MutableList<String>, isAllGranted: Boolean) {
                        // A partial grant does nothing; only a full grant goes on to recheck the
                        // state.
                        if (!isAllGranted) {
                            return
                        }
                        // After a full grant, the BLE tip is shown when the module state is still
                        // WifiModuleState and location permission or the location service is still
                        // unavailable.
                        val currentState = AutoScanStateReader.getModuleState(this@ActivatorHomeActivity)
                        if (currentState is BluetoothState.WifiModuleState) {
                            val isLocationPermissionGranted = NetworkStateUtil.isLocationPermissionGranted(this@ActivatorHomeActivity)
                            val isLocationServiceOpened = NetworkStateUtil.isLocationServiceEnabled(this@ActivatorHomeActivity)
                            if (!isLocationPermissionGranted || !isLocationServiceOpened) {
                                showBleTip()
                            }
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>) {

                    }

                    override fun onRequestPermissionsResult(permissions: Array<out String>, grantResults: IntArray) {

                    }
                },
                object : PermissionUIDismissListener {
                    // Cancelling or dismissing the permission UI closes the permission dialog in
                    // both request paths; confirming does nothing here.
                    override fun onCancel() {
                        NetworkStateUtil.dismissPermissionDialog()
                    }

                    override fun onConfirm() {
                    }

                    override fun onDismiss() {
                        NetworkStateUtil.dismissPermissionDialog()
                    }
                })
            {

            }
        } else {
            // BLE Mesh is not supported
            NetworkStateUtil.requestPermissionsSimple(
                this,
                ACTIVATOR_HOME_ACTIVITY_TAG,
                false,
                object : PermissionUIListener {
                    override fun onGranted(permissions: MutableList<String>, isAllGranted: Boolean) {
                    }

                    override fun onDenied(permissions: MutableList<String>) {
                    }

                    override fun onRequestPermissionsResult(permissions: Array<out String>, grantResults: IntArray) {
                    }
                },
                object : PermissionUIDismissListener {
                    override fun onCancel() {
                        NetworkStateUtil.dismissPermissionDialog()
                    }

                    override fun onConfirm() {
                    }

                    override fun onDismiss() {
                        NetworkStateUtil.dismissPermissionDialog()
                    }
                },
                {}
            )
        }
    }

    /**
     * StateBuilder opens the location-settings dialog. WifiConfigState requests permissions only
     * for code 11, and any other code does nothing. WifiModuleState closes the dialog. Null or any
     * other state is ignored.
     */
    private fun updateFamilyDialog(state: BluetoothState?) {
        when (state) {
            is BluetoothState.StateBuilder -> {
                showFamilyDialog()
            }
            is BluetoothState.WifiConfigState -> {
                if (state.code == ERROR_CODE_LOCATION_SERVICE) {
                    requestLocationPermission()
                }
            }

            is BluetoothState.WifiModuleState -> {
                // Close the dialog if it's showing
                familyDialog?.let { dialog ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                        // The reference is cleared only when the dialog was showing; a hidden
                        // dialog stays referenced.
                        familyDialog = null
                    }
                }
            }

            else -> {}
        }
    }

    private fun dismissBleTipDialog(state: BluetoothState?) {
        if (state is BluetoothState.WifiModuleState) {
            bleTipDialog?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                    bleTipDialog = null
                }
            }
        }
    }

    /**
     * Makes the result layout and icon visible, then pulses the icon from 1.0 to 1.3 scale around
     * its center over 640 ms. With no fillAfter set, the icon returns to normal size when the
     * pulse ends.
     */
    private fun showTopScanResultAnimated() {
        topScanResultLayout.visibility = View.VISIBLE
        topScanDevIcon.visibility = View.VISIBLE

        if (expandAnimation == null) {
            expandAnimation = ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        } else {
            // The reused instance is cancelled before its listener is replaced and it is
            // restarted, so an interrupted pulse does not overlap the new one.
            expandAnimation?.cancel()
        }
        expandAnimation?.duration = 640L
        expandAnimation?.interpolator = AccelerateDecelerateInterpolator()
        expandAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // The count is refreshed when each pulse finishes, so the badge shows the list
                // size at that moment.
                refreshTopScanCount()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        topScanDevIcon.startAnimation(expandAnimation)
    }

    private fun refreshTopScanCount() {
        // Outside the Collapsed state, including before any state has arrived, the whole result
        // layout is hidden and no count is reported.
        if (stickyState != StickyBarState.Collapsed) {
            topScanResultLayout.visibility = View.GONE
            return
        }

        val scanDevices = viewModel.getScanDeviceList()
        val result = scanDevices.size
        
        ActivatorManager.getTracker().reportDeviceCount(result != 0)

        // Zero devices hides the badge. More than 99 shows "99+", for example 150 becomes "99+".
        // Any other count shows the number itself, for example 42. The two branches use different
        // text-size dimensions.
        when {
            result == 0 -> {
                topScanDevCountView.visibility = View.GONE
            }

            result > 99 -> {
                topScanDevCountView.visibility = View.VISIBLE
                topScanDevCountView.text = "99+"
                topScanDevCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, topScanDevCountView.resources.getDimensionPixelSize(com.calverex.dimencompat.R.dimen.T).toFloat())
            }

            else -> {
                topScanDevCountView.visibility = View.VISIBLE
                topScanDevCountView.text = result.toString()
                topScanDevCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, topScanDevCountView.resources.getDimensionPixelSize(com.calverex.smart.theme.R.dimen.w).toFloat())
            }
        }
    }


    private fun hideTopScanIcon() {
        // The badge is hidden at once, before the icon starts to shrink.
        topScanDevCountView.visibility = View.GONE
        
        if (shrinkAnimation == null) {
            // Scales the icon to zero around its center over 640 ms; fillAfter keeps it at zero
            // size until another animation is started on it.
            shrinkAnimation = ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        } else {
            shrinkAnimation?.cancel()
        }
        shrinkAnimation?.duration = 640
        shrinkAnimation?.fillAfter = true
        topScanDevIcon.startAnimation(shrinkAnimation)
    }

    companion object {
        private const val INTENT_ROOM_ID = "roomId"
        /**
         * Compared against a state's module field in the module-state observer.
         */
        private const val WIFI_MODULE_STATE_TYPE = 100
        private const val WIFI_MODULE_STATE_TYPE_GONE_OFF = 101
        /**
         * Compared against a WifiConfigState code in updateFamilyDialog to decide whether to
         * request location permission.
         */
        private const val ERROR_CODE_LOCATION_SERVICE = 11
        private const val ACTIVATOR_HOME_ACTIVITY_TAG = "ActivatorHomeActivity"
    }
}
