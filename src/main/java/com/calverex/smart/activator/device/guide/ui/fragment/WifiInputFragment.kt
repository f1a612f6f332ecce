/*
 * Collects the Wi-Fi name and password used to activate a device. It fills them from the phone's
 * current connection and a stored password, and enables the confirm button only for usable input.
 * On confirm it copies the values into two view models: an activity-scoped ActivatorViewModel that
 * carries link mode, device data and the credentials for the screens that follow, and a
 * fragment-scoped WifiConnectViewModel that runs the checks. The second view model's observed
 * states either open a dialog or start the activity that matches the link mode. Wi-Fi changes
 * reach onWifiStateChanged from onResume, a Wifi callback and WifiStateLiveData, and all three
 * refresh the SSID field and the button.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.ui.activity.DeviceCameraConfigActivity
import com.calverex.smart.activator.device.guide.ui.activity.DeviceQRCodeConfigActivity
import com.calverex.smart.activator.device.guide.ui.activity.HotspotConnectActivity
import com.calverex.smart.activator.device.guide.ui.dialog.CheckWifiInfoDialog
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.activator.ui.kit.dialog.WifiCenterDisplayDialog
import com.calverex.smart.device.net.ui.wifiutil.Wifi
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.permission.ui.callback.ClickConfirmAndIgnoreListener
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.ActivatorLogger
import unnamed.AutoScanStateReader
import unnamed.BluetoothState
import unnamed.ActivatorManager
import unnamed.ActivatorViewModel
import unnamed.ActivityNavigator
import unnamed.CategoryConfigCache
import unnamed.ConnectionMode
import unnamed.DebugSwitch
import unnamed.DeviceListNavigator
import unnamed.FeatureSwitch
import unnamed.FragmentWifiInputBinding
import unnamed.InputClickType
import unnamed.GlobalLoadingDialog as LoadingDialogUtil
import unnamed.NetworkStateUtil
import unnamed.NetworkUtils
import unnamed.PermissionChecker
import unnamed.ResourceColorHelper
import unnamed.ToolbarIconType
import unnamed.WifiConnectGuideDialog
import unnamed.WifiConnectViewModel
import unnamed.WifiInputSdk
import unnamed.WifiStateLiveData

class WifiInputFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every other view access assumes that has already run.
     */
    private lateinit var binding: FragmentWifiInputBinding
    private val tag: String = WifiInputFragment::class.java.simpleName
    /**
     * Set true by updateSsid when a saved password is found for the connected SSID, and reported
     * in the confirm-click tracking; nothing here sets it back to false.
     */
    private var hasStoredPassword: Boolean = false
    /**
     * The delegated property gets a generated JVM getter, so it is renamed here so it does not
     * clash with the explicit getWifiViewModel() at the end of the class.
     */
    @get:JvmName("wifiConnectViewModel")
    private val wifiViewModel by viewModels<WifiConnectViewModel>()
    /**
     * Activity-scoped, so every fragment in the same activity sees the same SSID, password, link
     * mode and device fields.
     */
    @get:JvmName("sharedActivatorViewModel")
    private val activatorViewModel: ActivatorViewModel by activityViewModels()
    /**
     * Gates the checkWifiConnected call in onWifiStateChanged; it becomes false once the guide
     * dialog from showLocationDialog is dismissed, and is never turned back on here.
     */
    private var shouldRefreshSsid = true
    /**
     * Holds the WifiConnectGuideDialog built by showLocationDialog; it is reused while it exists
     * and set to null after dismissLoadingDialog closes it.
     */
    private var loadingDialog: WifiConnectGuideDialog? = null
    /**
     * The listener and its root view are kept together so onDestroyView can detach exactly what
     * addLayoutListener attached.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var layoutRootView: View? = null
    /**
     * True when the category supplies no Wi-Fi icon; it stops the keyboard-hidden branch in
     * onGlobalLayoutChanged from showing the tip views again.
     */
    private var isWifiTipHidden = false
    /**
     * Marks that the SSID field holds a value copied from the live connection, so updateSsid knows
     * to clear it on disconnect without wiping text the user typed.
     */
    private var isSsidAutoFilled = false

    /**
     * Refreshed in updateSsid from the location permission state and sent with the confirm-click
     * tracking.
     */
    private var isLocationEnabled = false
    /**
     * Both connect and disconnect events take the same refresh path, so the SSID field always
     * follows the actual connection.
     */
    private val wifiCallback = object : Wifi.WifiCallback {
        override fun onWifiConnected(ssid: String) {
            onWifiStateChanged()
        }

        override fun onWifiDisconnected(ssid: String) {
            onWifiStateChanged()
        }
    }

    override fun getLogTag(): String {
        return WifiInputFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is attached by the fragment host.
        binding = FragmentWifiInputBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: the toolbar and nav controller come first, observers are attached before
        // views are bound, and listeners, including the Wifi callback, are registered last.
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initData()
        observeViewModel()
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the connection on every return to the screen, for example after the user
        // changes network in system settings.
        onWifiStateChanged()
    }

    private fun initListener() {
        PermissionChecker.check(requireContext())

        // The change-Wi-Fi action opens system Wi-Fi settings; the new network comes back through
        // wifiCallback or onResume.
        binding.wifiInput.setOnChangeWifiListener {
            ActivatorManager.getInstance().trackChangeWifi("manual")
            Wifi.openWifiSettings()
        }

        // Both text watchers only re-evaluate whether confirm is enabled.
        binding.wifiInput.setOnSsidChangeListener {
            onSsidOrPasswordChanged()
        }
        binding.wifiInput.setOnPasswordChangeListener {
            onSsidOrPasswordChanged()
        }
        binding.wifiInput.setOnClickPermissionListener {
            onClickPermission()
        }

        binding.confirmButton.setOnClickListener {
            // The keyboard is hidden first so the layout listener can bring the tip views back
            // while the checks run.
            hideKeyboard()
            // Credentials are copied into both view models from the current field text, so
            // whatever screen is opened later reads the values exactly as confirmed.
            getActivatorViewModel().setSsid(binding.wifiInput.getSsid())
            getActivatorViewModel().setPassword(binding.wifiInput.getPassword())
            getWifiViewModel().also {
                it.setSsid(binding.wifiInput.getSsid())
                it.setPassword(binding.wifiInput.getPassword())
                // The actual validation happens in the view model; its outcome comes back through
                // the states observed in observeViewModel, not as a return value.
                it.checkWifiAndPassword(
                    getActivatorViewModel().getLinkMode(),
                    getActivatorViewModel().isWifiBypassed(),
                    shouldShowCheckWifiInfo()
                )
            }

            ActivatorManager.getInstance().trackConfirmClick(
                isLocationEnabled, 
                hasStoredPassword, getActivatorViewModel().getLinkMode(),
                 "full"
            )
        }

        // Paired with unregisterWifiCallback in onDestroyView.
        registerWifiCallback()
    }

    private fun onSsidOrPasswordChanged() {
        updateConfirmButton()
    }

    private fun onClickPermission() {
        checkLocationAndPermission()
    }

    private fun initView() {
        bindDeviceInfo()
        addLayoutListener()
    }

    private fun addLayoutListener() {
        activity?.let {
            // The listener sits on the activity's content view, which outlives this fragment's
            // view, so it must be removed in onDestroyView.
            val rootView = it.window.decorView.findViewById<View>(android.R.id.content)
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                onGlobalLayoutChanged(rootView)
            }
            rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            layoutListener = listener
            layoutRootView = rootView
        }
    }

    private fun onGlobalLayoutChanged(rootView: View) {
        activity?.let {
            // Nothing changes while the activity is closing or when Wi-Fi is bypassed for this
            // flow.
            if (!it.isDestroyed && !it.isFinishing && !getActivatorViewModel().isWifiBypassed()) {
                val isKeyboardVisible = isKeyboardVisible(rootView)

                if (isKeyboardVisible) {
                    hideWifiTipViews()
                } else if (!isWifiTipHidden) {
                    showWifiTipViews()
                }
            }
        }
    }

    private fun isKeyboardVisible(rootView: View): Boolean {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        // The gap between the view's bottom and the visible window frame is the space taken by the
        // keyboard.
        val heightDiff = rootView.bottom - rect.bottom
        // 通过键盘高度阈值判断键盘是否展开
        return heightDiff > 100 * rootView.resources.displayMetrics.density
    }

    private fun showWifiTipViews() {
        // Also used to undo hideWifiTipViews, so both views go back to VISIBLE together.
        binding.wifiIcon.visibility = View.VISIBLE
        binding.wifiContent.visibility = View.VISIBLE
    }

    private fun hideWifiTipViews() {
        binding.wifiIcon.visibility = View.GONE
        binding.wifiContent.visibility = View.GONE
    }

    private fun hideKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the decor view's window token, so the keyboard closes whichever field has focus.
        imm.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
    }

    private fun initData() {
        // Walk up the fragment hierarchy to find the hosting NavController
        var fragment: Fragment? = this
        var navController: NavController? = null
        // At each level the fragment itself is tested first, then the primary navigation fragment
        // of its parent manager, then the search moves to the parent fragment; if nothing matches,
        // null is passed to the view model.
        while (fragment != null) {
            if (fragment is NavHostFragment) {
                navController = fragment.navController
                break
            }
            val primaryFragment = fragment.parentFragmentManager.primaryNavigationFragment
            if (primaryFragment is NavHostFragment) {
                navController = primaryFragment.navController
                break
            }
            fragment = fragment.parentFragment
        }
        wifiViewModel.setNavController(navController)
        // Runs the first connection check as soon as the page opens, before any Wi-Fi event has
        // arrived.
        wifiViewModel.checkWifiConnected()
        ActivatorManager.getInstance().trackWifiInputPageShow(getActivatorViewModel().getLinkMode())
    }

    @RequiresApi
    private fun observeViewModel() {
        wifiViewModel.getWifiDisabledState().observe(viewLifecycleOwner) {
            // True opens the guide dialog; false closes it only if it is currently showing.
            if (it) {
                showLocationDialog()
            } else {
                dismissLoadingDialog()
            }
        }
        WifiStateLiveData.getInstance().observe(viewLifecycleOwner) {
            onWifiStateChanged()
        }
        with(wifiViewModel) {
            getLoadingState().observe(viewLifecycleOwner) {
                ActivatorLogger.info("loadingDialogLiveData observe result = $it")
                if (it) {
                    // The global loading dialog and the button's loading state are switched
                    // together so they cannot disagree.
                    LoadingDialogUtil.show(context)
                    binding.confirmButton.setLoading(true)
                } else {
                    LoadingDialogUtil.dismiss()
                    binding.confirmButton.setLoading(false)
                }
            }
            getPasswordEmptyState().observe(viewLifecycleOwner) {
                // True shows the router tip dialog, false the location-deny dialog; each leads
                // back into the checks or to dispatchLinkMode.
                if (it) {
                    showRouterTipDialog()
                } else {
                    showLocationDenyDialog()
                }
            }
            getNameInvalidState().observe(viewLifecycleOwner) {
                // Whatever the state value is, the same dialog appears, and its confirm still goes
                // on with dispatchLinkMode.
                showExitConfirmDialog()
            }
            getTokenResultState().observe(viewLifecycleOwner) { token ->
                val linkMode = getActivatorViewModel().getLinkMode()
                if (linkMode == ConnectionMode.QRCODE.type) {
                    DeviceQRCodeConfigActivity.start(
                        context,
                        linkMode,
                        getActivatorViewModel().getUuid(),
                        getActivatorViewModel().getMac(),
                        0,
                        false
                    )
                } else if (linkMode == ConnectionMode.ROUTER_BOARDBAND.type || linkMode == ConnectionMode.AP.type) {
                    HotspotConnectActivity.start(
                        requireActivity(),
                        getActivatorViewModel().getSsid(),
                        getActivatorViewModel().getPassword(),
                        token,
                        getActivatorViewModel().getUuid(),
                        getActivatorViewModel().getModuleId(),
                        linkMode,
                        0,
                        true
                    )
                } else if (linkMode == ConnectionMode.QC.type) {
                    DeviceCameraConfigActivity.startCameraConfig(
                        context,
                        getActivatorViewModel().getSsid(),
                        getActivatorViewModel().getPassword(),
                        token,
                        0,
                        true
                    )
                } else if (linkMode == ConnectionMode.REPLACE_PID_MULTI_MODE.type) {
                    DeviceListNavigator.startMultiModeConfig(
                        requireActivity(),
                        linkMode,
                        getActivatorViewModel().getSsid(),
                        getActivatorViewModel().getPassword(),
                        getActivatorViewModel().getPid()
                    )
                } else {
                    DeviceListNavigator.startDeviceConfig(
                        requireActivity(),
                        getActivatorViewModel().getLinkMode(),
                        getActivatorViewModel().getSsid(),
                        getActivatorViewModel().getPassword(),
                        token,
                        getActivatorViewModel().getExtraInfo()
                    )
                }
            }
            getLocationDisabledState().observe(viewLifecycleOwner) {
                showPermissionDialog()
            }
            getNot5GSupportedState().observe(viewLifecycleOwner) {
                // Only when the debug switch is on and Wi-Fi is not bypassed is the SDK input
                // dialog shown; every other case gets the 5 GHz warning dialog.
                if (shouldShowWifiGuide()) {
                    showInputWifiDialog()
                } else {
                    show5gWifiDialog()
                }
            }
            getNetworkUnavailableState().observe(viewLifecycleOwner) {
                showNoPermissionDialog()
            }
            getWifiCheckDialogState().observe(viewLifecycleOwner) {
                // The dialog is built from the field text at the moment the state arrives, not
                // from the view-model copies.
                CheckWifiInfoDialog(
                    requireContext(),
                    binding.wifiInput.getSsid(),
                    binding.wifiInput.getPassword()
                ) { isConfirm ->
                    if (isConfirm) wifiViewModel.dispatchLinkMode(getActivatorViewModel().getLinkMode())
                }.show()
            }
        }
    }

    private fun showInputWifiDialog() {
        val context = requireContext()
        // The auto-register flag is true only for EZ and AP link modes.
        val isSettingConnect = isSettingConnect()
        val isWifiBypassed = getActivatorViewModel().isWifiBypassed()
        WifiInputSdk.showInputWifi(context, InputWifiParams(
            isAutoRegisterDevice = isSettingConnect,
            isWifiBypassed = isWifiBypassed
        ), object : InputWifiCallback {
            override fun onInputResult(ssid: String?, password: String?, inputClickType: InputClickType) {
                // CONFIRM overwrites the field and both view models with the dialog's values
                // before dispatching; MIX_FREQ dispatches with the values already set; any other
                // click type does nothing.
                if (inputClickType == InputClickType.CONFIRM) {
                    // The button shows loading immediately, because dispatchLinkMode goes straight
                    // on and skips the confirm-button checks.
                    binding.confirmButton.setLoading(true)
                    binding.wifiInput.setSsid(ssid!!)
                    getActivatorViewModel().setSsid(ssid)
                    getWifiViewModel().setSsid(ssid)

                    // A null or empty password is stored as an empty string in the field and both
                    // view models, so later reads never see null.
                    if (password.isNullOrEmpty()) {
                        binding.wifiInput.setPassword("")
                        getActivatorViewModel().setPassword("")
                        wifiViewModel.setPassword("")
                    } else {
                        binding.wifiInput.setPassword(password)
                        getActivatorViewModel().setPassword(password)
                        wifiViewModel.setPassword(password)
                    }

                    wifiViewModel.dispatchLinkMode(getActivatorViewModel().getLinkMode())
                } else if (inputClickType == InputClickType.MIX_FREQ){
                    wifiViewModel.dispatchLinkMode(getActivatorViewModel().getLinkMode())
                }
            }
        })
    }

    private fun shouldShowWifiGuide(): Boolean {
        // Both conditions must hold; with Wi-Fi bypassed this is false even when the debug switch
        // is on.
        return DebugSwitch.isEnabled() && !getActivatorViewModel().isWifiBypassed()
    }

    private fun isSettingConnect(): Boolean {
        ActivatorLogger.info("isSettingConnect : linkmode = ${getActivatorViewModel().getLinkMode()}")
        // Converts the stored type to a ConnectionMode on each comparison; a type matching neither
        // EZ nor AP gives false.
        return ConnectionMode.getFromType(getActivatorViewModel().getLinkMode()) == ConnectionMode.EZ ||
                ConnectionMode.getFromType(getActivatorViewModel().getLinkMode()) == ConnectionMode.AP
    }

    private fun shouldShowCheckWifiInfo(): Boolean {
        // A stored preference flag; when it is true the check-info dialog is not requested again.
        val manualCloseCheckWifiInfoDialog =
            ThingSecurityPreferenceGlobalUtil.getBoolean("activator_wifi_check_dont_tip")
        ActivatorLogger.info("manualCloseCheckWifiInfoDialog = $manualCloseCheckWifiInfoDialog")
        // The remote feature switch wins when present; the bundled boolean resource is only its
        // default.
        val ngSupport = FeatureSwitch.isEnabled(
            "Wifi_check_v2",
            resources.getBoolean(R.bool.a)
        )
        ActivatorLogger.info("ngSupport = $ngSupport")
        // True only when the feature is enabled and the user has not turned the tip off, for
        // example enabled plus a flag of false gives true.
        return ngSupport && !manualCloseCheckWifiInfoDialog
    }

    private fun show5gWifiDialog() {
        ActivatorManager.getInstance().track5gDialogShow(getActivatorViewModel().getLinkMode())
        WifiCenterDisplayDialog(requireContext(), null).apply {
            setClickListener(object : WifiCenterDisplayDialog.DisplayClickListener {
                // Confirm sends the user to Wi-Fi settings to pick another network; continue keeps
                // the current network and goes on with dispatchLinkMode.
                override fun onConfirm() {
                    ActivatorManager.getInstance().track5gDialogConfirm()
                    ActivatorManager.getInstance().trackChangeWifi("5gwifi")
                    Wifi.openWifiSettings()
                }

                override fun onContinue() {
                    ActivatorManager.getInstance().track5gDialogContinueClick()
                    ActivatorManager.getInstance().trackContinueWith5g(getActivatorViewModel().getLinkMode())
                    wifiViewModel.dispatchLinkMode(getActivatorViewModel().getLinkMode())
                }

                override fun onClose() {

                }
            })
            show()
        }
    }

    private fun showExitConfirmDialog() {
        FamilyDialogUtils.showBooleanConfirmDialog(requireActivity(),
            getString(R.string.w),
            getString(R.string.q0),
            getString(R.string.T),
            getString(R.string.e),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(data: Any?): Boolean {
                    // Confirm still dispatches with the current credentials; returning true from
                    // either button lets the dialog close.
                    wifiViewModel.dispatchLinkMode(getActivatorViewModel().getLinkMode())
                    return true
                }

                override fun onCancel(data: Any?): Boolean {
                    return true
                }
            })
    }

    private fun showRouterTipDialog() {
        ThingCommonDialog.Builder(requireContext())
            .setTitle(getString(R.string.V))
            .setConfirmButton(getString(R.string.W))
            .setCancelButton(getString(R.string.e))
            .setOnButtonClickListener(object : IThingCommonDialog.OnClickListener {
                override fun onClick(dialog: IThingCommonDialog, which: Int) {
                    // Only button index 0 with no leading or trailing space reported by the view
                    // model moves on to the 5 GHz check; every click closes the dialog.
                    if (which == 0 && !wifiViewModel.hasLeadingOrTrailingSpace()) {
                        wifiViewModel.checkSupport5G(
                            getActivatorViewModel().getLinkMode(),
                            getActivatorViewModel().isWifiBypassed()
                        )
                    }
                    dialog.dismiss()
                }
            })
            .setConfirmButtonStyle(1)
            .setCancelButtonStyle(1)
            .setCancelable(false)
            .setAutoDismiss(true)
            .show()
    }


    private fun showLocationDenyDialog() {
        FamilyDialogUtils.showBooleanConfirmDialog(requireActivity(),
            getString(R.string.r),
            getString(R.string.q),
            getString(R.string.T),
            getString(R.string.e),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(data: Any?): Boolean {
                    // Confirm carries on with dispatchLinkMode despite the denied state; cancel
                    // only closes the dialog.
                    wifiViewModel.dispatchLinkMode(getActivatorViewModel().getLinkMode())
                    return true
                }

                override fun onCancel(data: Any?): Boolean {
                    return true
                }
            })
    }

    private fun showPermissionDialog() {
        FamilyDialogUtils.showSingleConfirmDialog(requireActivity(),
            getString(R.string.p0),
            getString(R.string.o0),
            getString(R.string.c0),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {

                }

                override fun onConfirmClick() {
                    // Confirm goes straight to requesting a token for the current link mode,
                    // skipping the earlier checks.
                    wifiViewModel.requestToken(getActivatorViewModel().getLinkMode())
                }
            })
    }

    private fun showNoPermissionDialog() {
        FamilyDialogUtils.showTipDialog(activity,
            getString(R.string.b0),
            null,
            getString(R.string.a0),
            "",
            false,
            object : BooleanConfirmAndCancelListener {
                // A tip with no follow-up action; both buttons just let it close.
                override fun onConfirm(data: Any?): Boolean {
                    return true
                }

                override fun onCancel(data: Any?): Boolean {
                    return true
                }
            })
    }

    private fun checkLocationAndPermission() {
        ActivatorManager.getInstance().trackPermissionClick()
        // A disabled location service is handled first; the permission is requested only when the
        // service is already on. If both are fine, only the click is tracked.
        if (!NetworkStateUtil.isLocationServiceEnabled(requireContext())) {
            FamilyDialogUtils.showConfirmAndCancelDialog(requireActivity(),
                getString(R.string.h0),
                getString(R.string.e0),
                getString(R.string.s),
                getString(R.string.Y),
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onCancelClick() {

                    }

                    override fun onConfirmClick() {
                        openLocationSettings()
                    }
                })
        } else if (!NetworkStateUtil.hasLocationPermission(requireContext())) {
            requestLocationPermission()
        }
    }

    private fun openLocationSettings() {
        // Re-checked at tap time, so the settings screen opens only if the service is still off.
        if (!NetworkStateUtil.isLocationServiceEnabled(requireContext())) {
            ActivityNavigator.start(
                requireActivity(), Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                0,
                false
            )
        }
    }

    private fun requestLocationPermission() {
        val isLocationAvailable =
            AutoScanStateReader.readState(requireContext()) is BluetoothState.WifiModuleState
        ActivatorLogger.info("requestLocationPermission : locationIsAvailable = $isLocationAvailable")
        // When the scan state reader returns a WifiModuleState, no permission request or request
        // tracking happens.
        if (isLocationAvailable) return
        ActivatorManager.getInstance().trackLocationPermissionRequest(getActivatorViewModel().getLinkMode())
        // The permission result itself arrives through the lambda below; the dismiss listener
        // closes the permission dialog on confirm or dismiss, and the last listener only tracks
        // which choice was made.
        NetworkStateUtil.requestLocationPermission(requireContext(),
            tag,
            false,
            getString(R.string.a),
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
                    
                }

                override fun onConfirm() {
                    NetworkStateUtil.dismissPermissionDialog()
                }

                override fun onDismiss() {
                    NetworkStateUtil.dismissPermissionDialog()
                }

            },
            {
                onLocationPermissionResult()
            },
            object : ClickConfirmAndIgnoreListener {
                override fun onConfirm() {
                    ActivatorManager.getInstance().trackLocationPermissionConfirm(getActivatorViewModel().getLinkMode())
                }

                override fun onIgnore() {
                    ActivatorManager.getInstance().trackLocationPermissionIgnore(getActivatorViewModel().getLinkMode())
                }
            })
    }

    private fun onLocationPermissionResult() {
    }

    private fun initToolbar(){
        /**
         * 左侧自定义
         *
         */
        binding.toolbar.addLeftAction(ToolbarBean(ToolbarActionType.Icon, ToolbarIconType.CLOSE.resId,
            {
                // The activity is finished before the close is tracked, so the tracking call must
                // not depend on this fragment's views.
                finishActivity()
                ActivatorManager.getInstance().trackPageClose(
                    "wifi_connect",
                    getActivatorViewModel().getLinkMode()
                )
            })).hideShadow()

        binding.toolbar.setBarBackgroundColor(ResourceColorHelper.getBackgroundColor(requireContext()))
        val leftView = binding.toolbar.getLeftView(0)
        // Sets an accessibility label on the first left action, the close icon added above.
        leftView?.contentDescription = getString(R.string.n0)
    }

    private fun bindDeviceInfo() {
        // With no current category or no display data, the title, icon and tip text keep their
        // layout defaults.
        CategoryConfigCache.getCurrentCategory()?.apply {
            display?.let { display ->
                binding.wifiTitle.text = display.wifiTitle

                // A blank icon URL hides the tips for good: the flag is recorded in the shared
                // view model and locally, and the title falls back to a string resource.
                if (display.wifiIconUrl.isNullOrBlank()) {
                    getActivatorViewModel().setWifiTipHidden(true)
                    isWifiTipHidden = true
                    hideWifiTipViews()
                    binding.wifiTitle.text = getString(R.string.d0)
                    // Set after hideWifiTipViews made it GONE, so the icon keeps its space in the
                    // layout while staying invisible.
                    binding.wifiIcon.visibility = View.INVISIBLE
                } else {
                    isWifiTipHidden = false
                    binding.wifiIcon.visibility = View.VISIBLE
                    // Glide is bound to this fragment, so the load follows the fragment's
                    // lifecycle.
                    Glide.with(this@WifiInputFragment)
                        .load(display.wifiIconUrl)
                        .centerInside()
                        .into(binding.wifiIcon)

                    // The display title is kept unless it is empty, in which case a string
                    // resource replaces it.
                    if (TextUtils.isEmpty(display.wifiTitle)) {
                        binding.wifiTitle.text = getString(R.string.k)
                    }
                }

                if (!display.wifiContent.isBlank()) {
                    // The link movement method makes the help link text from the view model
                    // clickable, and the transparent highlight hides the tap flash.
                    binding.wifiContent.movementMethod = LinkMovementMethod.getInstance()
                    binding.wifiContent.highlightColor = Color.TRANSPARENT
                    binding.wifiContent.text = wifiViewModel.buildHelpLinkText(display.wifiContent)
                }
            }
        }
    }

    private fun updateConfirmButton() {
        with(binding) {
            var isEnabled = false
            // An empty SSID always disables confirm. A name other than the connected network is
            // accepted with any password; for the connected network the password must reach the
            // minimum length, so if getMinPasswordLength returned 8, "abc" would keep the button
            // disabled.
            if (!TextUtils.equals(wifiInput.getSsid(), "")) {
                val currentWifiSsid = Wifi.getCurrentSsid()

                val isCurrentWifi =
                    TextUtils.equals(currentWifiSsid, wifiInput.getSsid())
                isEnabled = !isCurrentWifi || wifiInput.getPassword().length >= Wifi.getMinPasswordLength()
            }
            binding.confirmButton.setEnabled(isEnabled)
        }
    }

    private fun onWifiStateChanged() {
        // Reads the live SSID, rewrites the field, then recomputes the button from the new field
        // values.
        updateSsid(Wifi.getCurrentSsid())
        // 更新确定按钮状态 更新按钮状态
        updateConfirmButton()
        // Turned off once the guide dialog is dismissed, so later Wi-Fi events stop triggering the
        // connection check.
        if (shouldRefreshSsid) {
            wifiViewModel.checkWifiConnected()
        }
    }

    private fun updateSsid(wifiSsid: String) {
        ActivatorLogger.debug("setSSID::ssid=$wifiSsid", tag)
        // A non-blank SSID means a live connection; a blank one means no connection or a name that
        // cannot be read.
        if (wifiSsid.isNotBlank()) {
            // The field and password are rewritten only when the network changed, so repeated
            // events do not erase a password the user is typing.
            if (wifiSsid != binding.wifiInput.getSsid()) {
                binding.wifiInput.setSsid(wifiSsid)
                // Saved passwords are keyed by a fixed prefix joined to the SSID, for example
                // "THING_WIFI_PASSWD" plus "HomeNet".
                val password = ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD$wifiSsid")
                if (password.length > 0) {
                    hasStoredPassword = true
                    binding.wifiInput.setPassword(password)
                } else {
                    binding.wifiInput.setPassword("")
                }
            }
            // While connected, the SSID is locked to the live network and marked as auto-filled.
            binding.wifiInput.disableSsidInput()
            isSsidAutoFilled = true
        } else {
            binding.wifiInput.enableSsidInput()
            // Only an auto-filled name is cleared, by writing the blank SSID; a name the user
            // typed stays in the field.
            if (isSsidAutoFilled) {
                binding.wifiInput.setSsid(wifiSsid)
                isSsidAutoFilled = false
            }
            // The permission tip is shown when Wi-Fi itself is off.
            if (!NetworkUtils.isWifiEnabled()) {
                binding.wifiInput.setPermissionTipVisible(true)
            }
        }

        // Refreshed on every call, so the permission link reflects a permission granted in
        // settings after onResume.
        isLocationEnabled = NetworkStateUtil.hasLocationPermission(context)
        if (Wifi.needLocationPermission()) {
            // The permission link is shown only on setups where reading the SSID needs location
            // permission, and hidden once it is granted.
            binding.wifiInput.setPermissionLinkVisible(!isLocationEnabled)
        }
    }

    private fun showLocationDialog() {
        // Built once and reused until dismissLoadingDialog clears it, so repeated states do not
        // stack dialogs; the bypass flag, product name and link mode are captured at build time.
        if (loadingDialog == null) {
            loadingDialog = WifiConnectGuideDialog(requireActivity(), getActivatorViewModel().isWifiBypassed(),
            getActivatorViewModel().getDeviceInfo().getProductName(),
                getActivatorViewModel().getLinkMode()
            )
        }
        if (loadingDialog?.isShowing == false) {
            // The dismiss listener is set before each show, so any dismissal of the dialog stops
            // the later SSID re-checks.
            loadingDialog?.setOnDismissListener {
                // Stop re-checking the Wi-Fi connection once the dialog has been dismissed
                shouldRefreshSsid = false
            }
            loadingDialog?.show()
        }
        // Tracked on every call, including when the dialog was already on screen.
        ActivatorManager.getInstance().trackPermissionDialogShow(getActivatorViewModel().getLinkMode())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, since the listener sits on the activity's view and would
        // otherwise keep this fragment's binding alive.
        layoutListener?.let { layoutRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        layoutRootView = null
        // Stops Wi-Fi events from reaching a fragment whose binding belongs to a destroyed view.
        unregisterWifiCallback()
    }

    private fun unregisterWifiCallback() {
        Wifi.removeWifiCallback(wifiCallback)
    }


    private fun registerWifiCallback() {
        if (activity != null) {
            // Wifi is initialised with the application context before the callback is added;
            // without an attached activity nothing is registered.
            Wifi.init(requireActivity().application)
            Wifi.addWifiCallback(wifiCallback)
        }
    }

    private fun dismissLoadingDialog() {
        // Only a showing dialog is closed and released; a hidden one is kept and reused by
        // showLocationDialog.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Accessors for the delegated view models; their JVM getter names were changed above so these
     * names are free.
     */
    private fun getActivatorViewModel(): ActivatorViewModel {
        return activatorViewModel
    }

    private fun getWifiViewModel(): WifiConnectViewModel {
        return wifiViewModel
    }
}
