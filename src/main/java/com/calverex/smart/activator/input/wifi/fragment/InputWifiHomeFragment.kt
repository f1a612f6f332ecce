/*
 * Collects the Wi-Fi network name and password that a device setup flow needs, then hands them to
 * WifiInputSdk to start configuration or a product guide. onCreateView inflates the binding, and
 * onViewCreated then sets up the toolbar, the header texts and click handlers, and the listeners.
 * Those listeners are a broadcast receiver for connectivity and location-provider changes, a Wifi
 * callback, a location permission check and a keyboard layout observer; onDestroyView removes them
 * again. Most paths end in refreshWifiInfo, which fills the SSID from the current connection or
 * the retry SSID, restores a saved password and re-evaluates the confirm button. A few mutable
 * flags are shared between these callbacks: dialogShown, wifiConnected, changeWifiRequested,
 * panelHidden and passwordFilled.
 */
package com.calverex.smart.activator.input.wifi.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.device.net.ui.wifiutil.Wifi
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.permission.ui.callback.LimitTimeCallBack
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.AppInfo
import unnamed.ActivatorManager
import unnamed.BackPressedCallback
import unnamed.DebugSwitch
import unnamed.DrawableTintUtil
import unnamed.ErrorPageRouter
import unnamed.InputClickType
import unnamed.InputWifiHomeBinding
import unnamed.ActivatorLogger
import unnamed.MatterLogger
import unnamed.ViewNavControllerFinder
import unnamed.NavigationHelper
import unnamed.NetworkUtils
import unnamed.PermissionUtil
import unnamed.ResourceColorHelper
import unnamed.StatusBarUtils
import unnamed.ToolbarIconType
import unnamed.WifiConfigViewModel
import unnamed.WifiInputSdk
import unnamed.getScreenHeight
import unnamed.getScreenWidth

class InputWifiHomeFragment : BaseFragment() {

    /**
     * Activity-scoped, so the mode flags, retryWifiSsid, devId and wifiList are shared with any
     * other fragment of the same activity that asks for this view model.
     */
    private val viewModel: WifiConfigViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: InputWifiHomeBinding

    /**
     * Set only when the change-Wi-Fi action opens system settings; onWifiDisconnected reads it to
     * decide whether the typed password is cleared.
     */
    private var changeWifiRequested = false

    /**
     * Handle on the open-Wi-Fi dialog so that a later connection can close it through
     * dismissTipDialog.
     */
    private var tipDialog: Dialog? = null

    /**
     * Guard that keeps showOpenWifiDialog from stacking dialogs while refreshWifiInfo keeps
     * reporting an empty SSID; cleared by either dialog button or by dismissTipDialog.
     */
    private var dialogShown = false

    /**
     * Reset to false by each confirm click and set true after a connection is reported, so only
     * the first connect after that closes the tip dialog.
     */
    private var wifiConnected = false

    /**
     * Null means no layout pass has been measured yet, so the first pass always differs from it
     * and applies the header visibility.
     */
    private var keyboardShown: Boolean? = null

    /**
     * Becomes true when a stored password is filled in automatically; it is only reported through
     * trackConfirmClick.
     */
    private var passwordFilled = false

    /**
     * True once location permission is granted or the location tip is hidden; updateLocationTip
     * keeps it as the inverse of the tip's visibility.
     */
    private var panelHidden = false

    /**
     * The view whose ViewTreeObserver received keyboardLayoutListener, kept so that onDestroyView
     * removes the listener from that same observer.
     */
    private var keyboardContentView: View? = null

    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun getLogTag() = InputWifiHomeFragment::class.java.simpleName

    /**
     * The skip button and header texts depend on the mode. In Wi-Fi list mode skip is visible only
     * when skippable, in PnP mode it is always visible, and otherwise it is invisible.
     * Retry-password mode can then overwrite the texts.
     */
    fun initView() {
        if (viewModel.useBackStyle()) {
            applyThemeColors()
        }
        if (viewModel.isWifiListMode()) {
            binding.skipButton.visibility = if (viewModel.isSkippable()) View.VISIBLE else View.INVISIBLE
            binding.titleText.text = getString(R.string.o)
            binding.subtitleText.text = getString(R.string.D)
            binding.skipButton.text = getString(R.string.t)
        } else {
            if (viewModel.isPnp()) {
                binding.skipButton.visibility = View.VISIBLE
                binding.titleText.text = getString(R.string.w)
                binding.subtitleText.text = getString(R.string.v)
            } else {
                binding.skipButton.visibility = View.INVISIBLE
                binding.titleText.text = getString(R.string.o)
                binding.subtitleText.text = getString(R.string.n)
            }
        }
        ActivatorLogger.debug("activityViewModel.retryWifiSsid:${viewModel.retryWifiSsid}")
        // The retry override applies only when retryWifiSsid is non-empty; with a null or empty
        // SSID the texts chosen above stay.
        if (viewModel.isRetryPwd()) {
            val retrySsid = viewModel.retryWifiSsid
            if (!retrySsid.isNullOrEmpty()) {
                binding.chooseAndInputWifiView.setSsid(retrySsid)
                binding.chooseAndInputWifiView.setPwdTipError(getString(R.string.m))
                if (!viewModel.isPnp()) {
                    binding.titleText.text = getString(R.string.s)
                    binding.subtitleText.text = getString(R.string.r)
                } else {
                    binding.titleText.text = getString(R.string.w)
                    binding.subtitleText.text = getString(R.string.v)
                }
            }
        }
        // Acts only while the fragment still has a view. In PnP mode it moves within the
        // navigation graph; otherwise it ends the whole activator with the SKIP type.
        binding.skipButton.setOnClickListener {
            val rootView = view
            if (rootView != null) {
                if (viewModel.isPnp()) {
                    val nav = ViewNavControllerFinder.findNavController(rootView)
                    nav.navigate(R.id.a)
                } else {
                    MatterLogger.logDebug("is click skip")
                    WifiInputSdk.finishActivator(requireActivity(), InputClickType.SKIP)
                }
            }
        }
        binding.confirmButton.setOnClickListener { onConfirmClick() }
        // Navigates to the in-app list only in list mode with at least one scanned network. In
        // every other case it falls back to system Wi-Fi settings and flags the request, so that
        // the next disconnect clears the password.
        binding.chooseAndInputWifiView.setOnChangeWifiListener {
            if (viewModel.isWifiListMode() && viewModel.wifiList.isNotEmpty()) {
                ViewNavControllerFinder.findNavController(binding.chooseAndInputWifiView).navigate(R.id.d)
            } else {
                Wifi.openWifiSettings()
                changeWifiRequested = true
            }
        }
        // Any edit to either field re-runs the enable rule of the confirm button.
        binding.chooseAndInputWifiView.setOnSsidChangeListener { updateConfirmButtonState() }
        binding.chooseAndInputWifiView.setOnPasswordChangeListener { updateConfirmButtonState() }
        // A tap on the permission link checks again with an empty scene and no limit, unlike the
        // startup check in initListeners.
        binding.chooseAndInputWifiView.setOnClickPermissionListener {
            checkLocationPermission("", false)
        }
        // Registered against viewLifecycleOwner, so the callback is dropped together with the
        // view.
        initBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = InputWifiHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes initListeners in the same parts: receiver, Wifi callback and the global layout
        // listener, with both references cleared afterwards.
        unregisterWifiReceiver()
        unregisterWifiCallback()
        keyboardLayoutListener?.let { keyboardContentView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        keyboardContentView = null
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the connected SSID each time the fragment resumes, for example after returning
        // from system Wi-Fi settings or a permission screen.
        refreshWifiInfo(Wifi.getCurrentSsid())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initListeners comes after initView. With permission already held it calls
        // refreshWifiInfo at once, which writes into the input view whose listeners initView has
        // attached.
        setupToolbar()
        initView()
        initListeners()
        val screenWidth = getScreenWidth(requireContext())
        val screenHeight = getScreenHeight(requireContext())
        ActivatorLogger.info(
            "current page width = $screenWidth,page height = $screenHeight",
            "InputWifiHomeFragment"
        )
        MatterLogger.logDebug("is pnp ${viewModel.isPnp()} ,${viewModel.isSkippable()}")
    }

    private fun initBackPressed() {
        // Enabled from the start, so every back press ends the activator with CANCEL instead of
        // popping a destination.
        val callback = object : BackPressedCallback(true) {
            override fun handleOnBackPressed() {
                WifiInputSdk.finishActivator(requireActivity(), InputClickType.CANCEL)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun setupToolbar() {
        // Back style puts a tinted back icon on the left; otherwise a close icon goes on the
        // right. Both end the activator with CANCEL.
        if (viewModel.useBackStyle()) {
            binding.toolbar.addLeftAction(
                ToolbarBean(ToolbarActionType.Icon, ToolbarIconType.BACK.resId) {
                    WifiInputSdk.finishActivator(requireActivity(), InputClickType.CANCEL)
                }
            )
            // Index 0 is the action just added; the cast assumes the toolbar renders an icon
            // action as a ThingImageView.
            val backIcon = binding.toolbar.getLeftView(0) as ThingImageView
            val drawable = backIcon.drawable
            backIcon.setImageDrawable(DrawableTintUtil.tint(drawable, ResourceColorHelper.getColorByLevel(requireContext(), 6)))
        } else {
            binding.toolbar.addRightAction(
                ToolbarBean(ToolbarActionType.Icon, ToolbarIconType.CLOSE.resId) {
                    WifiInputSdk.finishActivator(requireActivity(), InputClickType.CANCEL)
                }
            )
            // Gives the icon-only close action a spoken description for accessibility.
            binding.toolbar.getRightView(0)?.contentDescription = getString(R.string.E)
        }
    }

    private fun initListeners() {
        // The receiver and Wifi callback are registered before the permission check, so changes
        // that arrive while the permission UI is open are still received.
        registerWifiReceiver()
        registerWifiCallback()
        // The startup check passes the host activity's simple class name as the scene and sets
        // limit to true.
        checkLocationPermission(requireActivity()::class.simpleName, true)
        observeKeyboardVisibility()
    }

    /**
     * Disabled when the SSID field is empty. Enabled for any SSID other than the connected one,
     * whatever the password. For the connected SSID it needs at least Wifi.getMinPasswordLength()
     * characters. With a minimum of 8 and "Home" connected, "Home" plus "1234567" disables the
     * button, "Home" plus "12345678" enables it, and "Guest" with an empty password enables it.
     */
    private fun updateConfirmButtonState() {
        val inputLayout = binding.chooseAndInputWifiView
        val confirmBtn = binding.confirmButton
        val allowed = if (!TextUtils.equals(inputLayout.getSsid(), "")) {
            if (!TextUtils.equals(Wifi.getCurrentSsid(), inputLayout.getSsid())) {
                true
            } else {
                inputLayout.getPassword().length >= Wifi.getMinPasswordLength()
            }
        } else false
        confirmBtn.isEnabled = allowed
    }

    /**
     * Returns silently when the fragment is not attached to an activity. When the permission is
     * already held it goes straight to onLocationPermissionGranted; otherwise it asks through
     * PermissionUtil and handles the result in the listeners below.
     */
    private fun checkLocationPermission(scene: String? = "", limit: Boolean = false) {
        val hostActivity = activity ?: return
        PermissionUtil.getInstance()
        val hasFineLocation =
            PermissionUtil.hasPermission("android.permission.ACCESS_FINE_LOCATION", hostActivity)
        // From API 31 users can grant approximate location alone, so coarse is required alongside
        // fine; older versions need fine only.
        if (Build.VERSION.SDK_INT >= 31) {
            val hasCoarseLocation =
                PermissionUtil.hasPermission("android.permission.ACCESS_COARSE_LOCATION", hostActivity)
            if (hasFineLocation && hasCoarseLocation) {
                onLocationPermissionGranted()
                return
            }
        } else if (hasFineLocation) {
            onLocationPermissionGranted()
            return
        }
        PermissionUtil.requestPermission(
            hostActivity,
            scene,
            limit,
            object : PermissionUIListener {
                override fun onGranted(permissions: List<String>?, isAllGranted: Boolean) {
                    onLocationPermissionGranted()
                }

                // A denial shows the permission link only when shouldShowLocationRequest allows
                // it. updateLocationTip(true) also sets panelHidden to false.
                override fun onDenied(permissions: List<String>?) {
                    if (PermissionUtil.shouldShowLocationRequest(activity)) {
                        updateLocationTip(true)
                    }
                }

                override fun onRequestPermissionsResult(
                    permissions: Array<String>,
                    grantResults: IntArray
                ) {
                }
            },
            object : PermissionUIDismissListener {
                // Cancel and dismiss both reset the request state in PermissionUtil; confirm does
                // nothing here.
                override fun onCancel() {
                    PermissionUtil.resetRequestState()
                }

                override fun onConfirm() {
                }

                override fun onDismiss() {
                    PermissionUtil.resetRequestState()
                }
            },
            LimitTimeCallBack { }
        )
    }

    /**
     * Runs when the location-provider broadcast arrives, with the same scene and limit as the
     * startup check.
     */
    private fun onLocationProviderChanged() {
        checkLocationPermission(requireActivity()::class.simpleName, true)
    }

    /**
     * Controls the permission link, which is separate from the Wi-Fi-off tip that showWifiTip
     * controls.
     */
    private fun showLocationTip(isShow: Boolean) {
        binding.chooseAndInputWifiView.setPermissionLinkVisible(isShow)
    }

    private fun showWifiTip(isShow: Boolean) {
        binding.chooseAndInputWifiView.setPermissionTipVisible(isShow)
    }

    /**
     * On Android, reading the connected SSID needs location permission, so the SSID is read again
     * once the permission is granted.
     */
    private fun onLocationPermissionGranted() {
        panelHidden = true
        refreshWifiInfo(Wifi.getCurrentSsid())
    }

    /**
     * Clears dialogShown only when a dialog was actually showing; a never-created or
     * already-closed dialog leaves the flag as it is.
     */
    private fun dismissTipDialog() {
        if (tipDialog != null) {
            if (tipDialog!!.isShowing) {
                tipDialog!!.dismiss()
                dialogShown = false
            }
        }
    }

    /**
     * Both actions are delivered to wifiReceiver, which routes them. Nothing is registered when
     * the fragment has no context.
     */
    private fun registerWifiReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        intentFilter.addAction("android.location.PROVIDERS_CHANGED")
        context?.registerReceiver(wifiReceiver, intentFilter)
    }

    @SuppressLint("JavaChineseString")
    private fun observeKeyboardVisibility() {
        // The content view's global layout listener fires after every layout pass, including the
        // pass caused by the soft keyboard resizing the window.
        val content = activity?.window?.decorView?.findViewById<View>(android.R.id.content)
        if (content != null) {
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val isKeyboardOpen = isKeyboardVisible(content)
                // Acts only on a change between open and closed, so repeated layout passes do not
                // keep resetting the visibility.
                if (keyboardShown == isKeyboardOpen) {
                    return@OnGlobalLayoutListener
                }
                keyboardShown = isKeyboardOpen
                if (isKeyboardOpen) {
                    // With the keyboard open and the confirm button pushed over the input, the
                    // title and skip button are hidden to free space. Otherwise skip is visible
                    // when skippable or in PnP mode and invisible in all other cases.
                    if (isConfirmOverlappingInput()) {
                        binding.titleText?.visibility = View.GONE
                        binding.skipButton.visibility = View.GONE
                    } else {
                        binding.titleText?.visibility = View.VISIBLE
                        if (viewModel.isSkippable() || viewModel.isPnp()) {
                            binding.skipButton.visibility = View.VISIBLE
                        } else {
                            binding.skipButton.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    binding.titleText?.visibility = View.VISIBLE
                    if (viewModel.isSkippable() || viewModel.isPnp()) {
                        binding.skipButton.visibility = View.VISIBLE
                    } else {
                        binding.skipButton.visibility = View.INVISIBLE
                    }
                }
            }
            // Both references are kept so that onDestroyView can remove this exact listener.
            content.viewTreeObserver?.addOnGlobalLayoutListener(listener)
            keyboardContentView = content
            keyboardLayoutListener = listener
        }
    }

    private fun unregisterWifiCallback() {
        Wifi.removeWifiCallback(wifiCallback)
    }

    /**
     * Chooses one of three cases. A non-empty retry SSID pins the field and ignores the argument.
     * A non-empty ssid fills the field and restores a saved password. An empty ssid opens manual
     * SSID entry and checks whether Wi-Fi is on.
     */
    private fun refreshWifiInfo(ssid: String) {
        val isRetryPwd = viewModel.isRetryPwd()
        if (isRetryPwd) {
            val retrySsid = viewModel.retryWifiSsid
            if (!retrySsid.isNullOrEmpty()) {
                binding.chooseAndInputWifiView.setSsid(retrySsid)
                updateConfirmButtonState()
                showWifiTip(false)
                showLocationTip(false)
                // In retry mode the SSID is fixed, so the user can change only the password.
                binding.chooseAndInputWifiView.disableSsidInput()
                return
            }
        }
        if (ssid.isNotEmpty()) {
            // Read before setSsid overwrites it, so the password is cleared only when the network
            // really changed. "Home" to "Home" with nothing saved keeps the typed password, while
            // "Home" to "Office" clears it.
            val previousSsid = binding.chooseAndInputWifiView.getSsid()
            binding.chooseAndInputWifiView.setSsid(ssid)
            // The key is the prefix joined directly with the SSID: for "Home" it is
            // "THING_WIFI_PASSWDHome".
            var pwd = ThingSecurityPreferenceGlobalUtil.getString(
                StringBuilder().apply {
                    append("THING_WIFI_PASSWD")
                    append(ssid)
                }.toString()
            )
            StringBuilder().apply {
                append("InputWifi THING_WIFI_PASSWD :ssid:")
                append(ssid)
            }.let { ActivatorLogger.debug(it.toString()) }
            // Falls back to the auto-scan key for the same SSID when the first key gives nothing.
            if (TextUtils.isEmpty(pwd)) {
                pwd = ThingSecurityPreferenceGlobalUtil.getString(
                    StringBuilder().apply {
                        append("THING_AUTOSCAN_WIFI_PASSWD")
                        append(ssid)
                    }.toString()
                )
            }
            // A saved non-empty password always replaces what the user typed and marks
            // passwordFilled.
            if (pwd?.isNotEmpty() == true) {
                passwordFilled = true
                pwd.let { binding.chooseAndInputWifiView.setPassword(it) }
            } else if (!TextUtils.equals(previousSsid, ssid)) {
                binding.chooseAndInputWifiView.setPassword("")
            }
            updateConfirmButtonState()

            showWifiTip(false)
            showLocationTip(false)
            // When the SSID comes from the connection, the SSID field is made read-only.
            binding.chooseAndInputWifiView.disableSsidInput()
        } else {
            binding.chooseAndInputWifiView.enableSsidInput()
            // Manual entry is enabled first; checkWifiEnabled then may show the open-Wi-Fi dialog
            // and tip.
            checkWifiEnabled()
        }
    }

    // True when the confirm button is pushed up over the wifi input area
    private fun isConfirmOverlappingInput() =
        Rect().also {
            binding.confirmButton.getGlobalVisibleRect(it)
        }.let { confirmRect ->
            Rect().also {
                binding.chooseAndInputWifiView.getGlobalVisibleRect(it)
            }.let { wifiInputRect ->
                L.e(
                    "TAG",
                    "confirmRect=${confirmRect.top} wifiInputRect=${wifiInputRect.top}  ${wifiInputRect.bottom}"
                )
                // Both rectangles are in screen coordinates. For example, a confirm top of 900
                // against an input bottom of 950 counts as overlapping.
                confirmRect.top < wifiInputRect.bottom
            }
        }

    /**
     * Treats the keyboard as open when the visible window frame ends more than 100 dp above the
     * view's bottom. At density 3 the threshold is 300 px, so an 800 px gap counts as open and a
     * 130 px gap does not.
     */
    private fun isKeyboardVisible(view: View): Boolean {
        val visibleDisplayRegion = Rect().also {
            view.getWindowVisibleDisplayFrame(it)
        }
        val displayMetrics = view.resources.displayMetrics
        return view.bottom - visibleDisplayRegion.bottom > 100 * displayMetrics.density
    }

    /**
     * Hides the soft keyboard for the decor view's window before confirm handling opens dialogs or
     * leaves the screen.
     */
    private fun hideKeyboard() {
        val manager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
    }

    /**
     * Reached only from the empty-password and Wi-Fi-warning dialogs after the user accepts. With
     * a device id it loads guide info; otherwise it starts configuration with whatever is in the
     * fields.
     */
    private fun proceedToConfig() {
        if (!viewModel.devId.isNullOrEmpty()) {
            loadGuideInfo()
        } else {
            WifiInputSdk.startConfig(
                requireActivity(),
                binding.chooseAndInputWifiView.getSsid(),
                binding.chooseAndInputWifiView.getPassword()
            )
        }
    }

    /**
     * Looks up the device for devId and opens error page 4 when it is missing. Otherwise it
     * fetches the product's guide info and starts the guide with that result, or with null when
     * the request fails or the guide is empty. Callers check devId for null or empty first, which
     * the non-null assertion relies on.
     */
    private fun loadGuideInfo() {
        val deviceBean = AppInfo.getDeviceBean(viewModel.devId!!)
        if (deviceBean == null) {
            ErrorPageRouter.open(activity, 4)
            return
        }
        ThingActivatorCoreKit.commonBizOpt
            .getPidGuideInfo(
                deviceBean.productId,
                object : Business.ResultListener<ThingPidGuideInfoBean?> {
                    override fun onFailure(
                        bizResponse: BusinessResponse?,
                        bizResult: ThingPidGuideInfoBean?,
                        apiName: String?
                    ) {
                        // The response can arrive after the fragment is detached, and
                        // requireActivity would then throw, so such responses are dropped.
                        if (!isAdded) return
                        WifiInputSdk.startGuide(
                            requireActivity(),
                            null,
                            binding.chooseAndInputWifiView.getSsid(),
                            binding.chooseAndInputWifiView.getPassword()
                        )
                    }

                    override fun onSuccess(
                        bizResponse: BusinessResponse?,
                        result: ThingPidGuideInfoBean?,
                        apiName: String?
                    ) {
                        if (!isAdded) return
                        // Only a non-empty guideInfo is passed on; every other outcome starts the
                        // guide with null.
                        if (result?.guideInfo != null && !result.guideInfo.isNullOrEmpty() && !result.guideInfo.isEmpty()) {
                            WifiInputSdk.startGuide(
                                requireActivity(),
                                result,
                                binding.chooseAndInputWifiView.getSsid(),
                                binding.chooseAndInputWifiView.getPassword()
                            )
                        } else {
                            WifiInputSdk.startGuide(
                                requireActivity(),
                                null,
                                binding.chooseAndInputWifiView.getSsid(),
                                binding.chooseAndInputWifiView.getPassword()
                            )
                        }
                    }
                }
            )
    }

    /**
     * Three gates apply in order. Scan support together with a non-direct config and DebugSwitch
     * enabled navigates to another destination with the SSID and password. An unsupported current
     * network matching the typed SSID shows a warning. Otherwise an empty password asks for
     * confirmation and a non-empty one starts configuration.
     */
    private fun checkWifiAndStartConfig() {
        val ssid = binding.chooseAndInputWifiView.getSsid()
        val pwd = binding.chooseAndInputWifiView.getPassword()
        if (NetworkUtils.isWifiScanSupported() && !viewModel.isDirectConfig() && DebugSwitch.isEnabled()) {
            run {
                // Walks up the fragment tree: it uses the fragment itself when that is a
                // NavHostFragment, else its manager's primary navigation fragment, else it moves
                // to the parent. When no host is found before the parent becomes null, nothing
                // navigates, yet the method still returns.
                var fragment: Fragment? = this
                while (fragment != null) {
                    when (fragment) {
                        is NavHostFragment -> {
                            val nav = fragment.navController
                            NavigationHelper.navigate(
                                nav,
                                R.id.e,
                                Bundle().apply {
                                    putString("ssid", ssid)
                                    putString("password", pwd)
                                }
                            )
                            break
                        }

                        else -> {
                            val hostFm = fragment.parentFragmentManager.primaryNavigationFragment
                            if (hostFm is NavHostFragment) {
                                val nav = hostFm.navController
                                NavigationHelper.navigate(
                                    nav,
                                    R.id.e,
                                    Bundle().apply {
                                        putString(
                                            "ssid",
                                            ssid
                                        )
                                        putString(
                                            "password",
                                            pwd
                                        )
                                    }
                                )
                                break
                            } else {
                                fragment = fragment.parentFragment
                            }
                        }
                    }
                }
            }
            return
        }
        // The support check applies only to the connected network; a typed SSID that differs from
        // it skips the warning.
        if (TextUtils.equals(
                Wifi.getCurrentSsid(),
                ssid
            ) && !Wifi.isCurrentWifiSupported()
        ) {
            showWifiWarningDialog()
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            showEmptyPasswordDialog()
        } else {
            WifiInputSdk.startConfig(
                requireActivity(),
                ssid,
                pwd
            )
        }
    }

    /**
     * With a device id, configuration checks are skipped: an empty password asks for confirmation
     * and otherwise guide info loads directly. Without one, checkWifiAndStartConfig decides.
     */
    private fun onConfirmClick() {
        hideKeyboard()
        wifiConnected = false
        val password = binding.chooseAndInputWifiView.getPassword()
        if (!viewModel.devId.isNullOrEmpty()) {
            if (TextUtils.isEmpty(password)) {
                showEmptyPasswordDialog()
            } else {
                loadGuideInfo()
            }
        } else {
            checkWifiAndStartConfig()
        }
        // Tracked after every branch, with the panel and autofill flags as they stand at the
        // moment of the click.
        ActivatorManager.getInstance().trackConfirmClick(panelHidden, passwordFilled, 0, "dialog")
    }

    /**
     * Does nothing when Wi-Fi is on; the Wi-Fi tip is hidden later by refreshWifiInfo once an SSID
     * arrives.
     */
    private fun checkWifiEnabled() {
        if (!Wifi.isWifiEnabled()) {
            showOpenWifiDialog()
            showWifiTip(true)
        }
    }

    /**
     * Runs on every connectivity broadcast. When Wi-Fi is on, it shows the location tip unless
     * panelHidden is set and closes the open-Wi-Fi dialog; when Wi-Fi is off it does nothing.
     */
    private fun onNetworkChanged() {
        if (Wifi.isWifiEnabled()) {
            updateLocationTip(!panelHidden)
            dismissTipDialog()
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    private fun showOpenWifiDialog() {
        if (!dialogShown && requireContext() != null) {
            dialogShown = true
            ActivatorManager.getInstance().trackWifiDialogShow()
            // Keeps the returned dialog so that dismissTipDialog can close it when a connection
            // appears. Both buttons clear dialogShown, and confirm also opens system Wi-Fi
            // settings.
            tipDialog = FamilyDialogUtils.showConfirmAndCancelDialog(
                activity,
                getString(R.string.C),
                getString(R.string.p),
                getString(R.string.A),
                getString(R.string.b),
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onCancelClick() {
                        ActivatorManager.getInstance().trackWifiDialogCancel()
                        dialogShown = false
                    }

                    override fun onConfirmClick() {
                        ActivatorManager.getInstance().trackWifiDialogConfirm()
                        Wifi.openWifiSettings()
                        dialogShown = false
                    }
                }
            )
        }
    }

    private fun showEmptyPasswordDialog() {
        // Shown only while an activity exists. The dialog cannot be cancelled by back or outside
        // taps, so one of the two buttons must be chosen.
        activity?.let { activity ->
            ThingCommonDialog.Builder(activity)
                .setTitle(getString(R.string.y))
                .setConfirmButton(getString(R.string.z))
                .setCancelButton(getString(R.string.b))
                .setOnButtonClickListener(object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        // The positive button is the user agreeing to continue with an empty
                        // password; any button then dismisses the dialog.
                        if (which == ThingCommonDialog.BUTTON_POSITIVE) {
                            proceedToConfig()
                        }
                        dialog.dismiss()
                    }
                })
                .setConfirmButtonStyle(1)
                .setCancelable(false)
                .setAutoDismiss(true)
                .show()
        }
    }

    private fun showWifiWarningDialog() {
        // Confirm continues through proceedToConfig despite the warning; both handlers return
        // true.
        FamilyDialogUtils.showBooleanConfirmDialog(
            requireActivity(),
            getString(R.string.l),
            getString(R.string.k),
            getString(R.string.u),
            getString(R.string.b),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(param: Any?) = true.also {
                    proceedToConfig()
                }

                override fun onCancel(param: Any?): Boolean = true
            }
        )
    }

    private fun unregisterWifiReceiver() {
        // Skipped when the fragment has no context.
        context?.unregisterReceiver(wifiReceiver)
    }

    private fun updateLocationTip(isShow: Boolean) {
        showLocationTip(isShow)
        // Keeps panelHidden as the inverse of the tip's visibility, which onNetworkChanged then
        // reads.
        panelHidden = !isShow
    }

    /**
     * Paints the status bar and header with the primary color, removes the header's top margin and
     * recolors both texts with color level 1. The cast assumes the header sits inside a
     * LinearLayout.
     */
    private fun applyThemeColors() {
        StatusBarUtils.setStatusBarColor(
            requireActivity(),
            ResourceColorHelper.getPrimaryColor(requireContext()),
            true,
            ResourceColorHelper.isLightStatusBar(requireContext())
        )
        binding.headerLayout.setBackgroundColor(ResourceColorHelper.getPrimaryColor(requireContext()))
        val params = binding.headerLayout.layoutParams as LinearLayout.LayoutParams
        params.topMargin = 0
        binding.headerLayout.layoutParams = params
        binding.titleText.setTextColor(ResourceColorHelper.getColorByLevel(requireContext(), 1))
        binding.subtitleText.setTextColor(ResourceColorHelper.getColorByLevel(requireContext(), 1))
    }

    private fun registerWifiCallback() {
        activity?.run {
            // Wifi.init is called with the application before the callback is added; without an
            // activity neither call happens.
            Wifi.init(application)
            Wifi.addWifiCallback(wifiCallback)
        }
    }

    /**
     * Inner class, so it can call the fragment's handlers. It routes the two registered actions
     * and ignores a null intent.
     */
    inner class WifiStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            if ("android.net.conn.CONNECTIVITY_CHANGE" == intent.action) {
                onNetworkChanged()
            } else if ("android.location.PROVIDERS_CHANGED" == intent.action) {
                onLocationProviderChanged()
            }
        }
    }

    /**
     * The same instance must be passed to both registerReceiver and unregisterReceiver.
     */
    private val wifiReceiver = WifiStateReceiver()

    /**
     * One instance serves both addWifiCallback and removeWifiCallback.
     */
    private val wifiCallback = object : Wifi.WifiCallback {
        override fun onWifiConnected(ssid: String) {
            ActivatorLogger.debug(
                "InputWifi onWifiConnectSuccess:$ssid"
            )
            // wifiConnected starts false and returns to false on each confirm click, so only the
            // first connect after that closes the tip dialog.
            if (!wifiConnected) {
                dismissTipDialog()
            }
            refreshWifiInfo(ssid)
            wifiConnected = true
        }

        override fun onWifiDisconnected(ssid: String) {
            ActivatorLogger.debug("InputWifi onWifiChanged:$ssid +  ${Wifi.getCurrentSsid()}")
            run {
                // Clears the password only for a named network other than the retry SSID, and only
                // after the user went to system settings through the change-Wi-Fi action.
                if (!TextUtils.isEmpty(ssid) && !TextUtils.equals(
                        viewModel.retryWifiSsid,
                        ssid
                    ) && changeWifiRequested
                ) {
                    binding.chooseAndInputWifiView.setPassword("")
                }
            }
            // The disconnect's SSID is passed on as is, so an empty value switches the field to
            // manual entry and runs the Wi-Fi check.
            refreshWifiInfo(ssid)
        }
    }
}
