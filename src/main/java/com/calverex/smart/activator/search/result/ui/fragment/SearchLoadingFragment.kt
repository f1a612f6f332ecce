/*
 * Runs the loading screen for device search and activation. On view creation it copies setup
 * values from the fragment arguments into a screen-scoped SearchViewModel. It then either starts a
 * device search or starts activation on the activity-scoped SearchFailureViewModel, depending on
 * the link mode. Observers on that shared model's scan, active-state, pause and display-device
 * streams turn each outcome into navigation to a success, search-failure, active-failure or
 * device-exists destination, usually after a 500 ms delay. Bluetooth link modes wait until
 * onResume, where Bluetooth, location and scan-permission checks must pass before the search
 * starts. A SearchLoadingPresenter built in initView handles progress, tip flipping and the
 * Bluetooth-searching flag, and onDestroyView releases it along with the coroutine scope.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.calverex.sdk.matter.activator.SetupPayload
import com.calverex.smart.activator.core.kit.bean.ApnInfoActiveBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.ui.kit.widgets.DialogBleTip
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.android.hardware.bean.HgwBean
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.bean.ConnectResult
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ActivatorDeviceType
import unnamed.ActivatorManager
import unnamed.ActivatorRouter
import unnamed.ActivatorType
import unnamed.ActiveFeatureFlags
import unnamed.BleTipSwitch
import unnamed.BluetoothChecker
import unnamed.CategoryConfigCache
import unnamed.DebugSwitch
import unnamed.EventHub
import unnamed.FeatureSwitch
import unnamed.InputClickType
import unnamed.LinkModeType
import unnamed.SearchResultUtils
import unnamed.ActivatorLogger
import unnamed.NavigationUtil
import unnamed.NetworkStateUtil
import unnamed.ResumeActiveBean
import unnamed.ScanState
import unnamed.ScanTypeProvider
import unnamed.SearchFailureViewModel
import unnamed.SearchLoadingBinding
import unnamed.SearchLoadingPresenter
import unnamed.SearchViewModel
import unnamed.StepState
import unnamed.ToolbarIconType
import unnamed.WifiInputSdk
import java.io.Serializable

class SearchLoadingFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the link mode and the search and activation state it holds
     * outlive this fragment; this screen only starts, stops and observes work on it.
     */
    private val activatorViewModel: SearchFailureViewModel by activityViewModels()

    /**
     * Scoped to this fragment; it holds the values read from the arguments and supplies the search
     * config, scan timeout and active params built from them.
     */
    private val viewModel: SearchViewModel by viewModels()

    /**
     * Created on first use and cancelled in onDestroyView, which also cancels the delayed EZ
     * search, the display-device collection and any pending success navigation launched in it.
     */
    private val coroutineScope by lazy {
        MainScope()
    }

    private lateinit var binding: SearchLoadingBinding
    /**
     * Set once startActive has been called; it blocks a second startActive for BT_QRCODE and
     * limits the stopActive call in onDestroyView to the case where activation actually began.
     */
    private var activeStarted = false
    /**
     * Makes observeScanState register its observer once per view, even though several search
     * starts call it; onDestroyView resets it so a recreated view registers again.
     */
    private var scanStateObserved = false
    /**
     * Created once and reused by every showBleTip call, so repeated Bluetooth failures refresh the
     * same dialog instead of stacking new ones.
     */
    private var bleTipDialog: DialogBleTip? = null
    /**
     * Built on the first pause event and only re-shown on later ones; handleActiveError dismisses
     * it before navigating away.
     */
    private var activeDialog: ThingCommonDialog? = null

    private lateinit var presenter: SearchLoadingPresenter
    override fun getLogTag(): String = this.javaClass.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is always set by this point because onViewCreated runs initView before the
        // view can be destroyed.
        presenter.release()
        coroutineScope.cancel()
        scanStateObserved = false
        // Activation is stopped only if this screen started it; a pure search screen leaves the
        // shared activation state alone.
        if (activeStarted) {
            activatorViewModel.stopActive()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.viewFlipper.stopFlipping()
    }

    override fun onResume() {
        super.onResume()
        binding.viewFlipper.startFlipping()
        // Only the three Bluetooth-based modes start their work here. Every resume reruns the
        // permission chain until the presenter reports a running Bluetooth search, so coming back
        // from a permission or settings prompt continues the flow.
        if (activatorViewModel.getLinkMode() == LinkModeType.BT.type || activatorViewModel.getLinkMode() == LinkModeType.REPLACE_PID_MULTI_MODE.type || activatorViewModel.getLinkMode() == LinkModeType.BT_QRCODE.type) {
            if (!presenter.isBleSearching()) {
                startActiveFlow()
            }
        }
    }

    /**
     * The order matters: readArguments must fill the view model before initView reads link mode,
     * sub-gateway id and active params, and the observers are registered before initView starts
     * any search or activation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        readArguments()
        observeViewModels()
        initView()
        initBackPressed()
    }

    private fun initBackPressed() {
        // The back press never pops directly; it posts the same close event as the toolbar close
        // icon, and the callback is removed with the view lifecycle.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activatorViewModel.getCloseEvent().postValue(true)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    @RequiresApi
    private fun initView() {
        // Created first because startSearchByLinkMode and showLoadingView both use the presenter.
        presenter = SearchLoadingPresenter(
            coroutineScope,
            viewModel,
            activatorViewModel,
            this
        )
        // A Zigbee sub-device with a sub-gateway id skips searching and activates directly. EZ,
        // WN, ZIGSUB and SUB433 start a search here. BT, BT_QRCODE and REPLACE_PID_MULTI_MODE also
        // enter startSearchByLinkMode, but it has no branch for them, so their work starts in
        // onResume instead. Any other mode, such as MATTER, activates at once. For example, ZIGSUB
        // with an empty sub-gateway id runs startSubSearch, while ZIGSUB with a non-empty id runs
        // startActive.
        if (!isZigbeeSubWithSsid() && (
                activatorViewModel.getLinkMode() == LinkModeType.EZ.type ||
                activatorViewModel.getLinkMode() == LinkModeType.BT.type ||
                activatorViewModel.getLinkMode() == LinkModeType.BT_QRCODE.type ||
                activatorViewModel.getLinkMode() == LinkModeType.REPLACE_PID_MULTI_MODE.type ||
                activatorViewModel.getLinkMode() == LinkModeType.WN.type ||
                activatorViewModel.getLinkMode() == LinkModeType.ZIGSUB.type ||
                activatorViewModel.getLinkMode() == LinkModeType.SUB433.type)
        ) {
            startSearchByLinkMode()
        } else {
            SearchResultUtils.debug("SearchLoadingFragment ---- startActive")
            activatorViewModel.startActive(viewModel.getActiveParams())
            activeStarted = true
        }
        // BT_QRCODE holds back the loading view until startActiveFlow actually starts activation
        // and shows it there.
        if (activatorViewModel.getLinkMode() != LinkModeType.BT_QRCODE.type) {
            showLoadingView()
        }
    }

    private fun readArguments() {
        arguments?.let {
            // A missing key yields null from getString, so every string setter must accept null.
            viewModel.setSsid(it.getString("config_ssid"))
            viewModel.setPassword(it.getString("config_pass"))
            viewModel.setToken(it.getString("config_token"))
            viewModel.setUuid(it.getString("config_uuid"))
            viewModel.setMac(it.getString("config_mac"))
            viewModel.setGwId(it.getString("config_gwid"))
            viewModel.setDeviceName(it.getString("device_name"))
            activatorViewModel.setGwId(it.getString("config_gwid"))
            activatorViewModel.setMatterScanFrom(it.getString("matter_scan_from"))
            // Only the scan device uses a safe cast; the other getSerializable casts below accept
            // null but throw if the stored value has a different type.
            viewModel.setScanDevice(it.getSerializable("scan_device_list") as? ThingActivatorScanDeviceBean)
            viewModel.setGwInfo(it.getParcelable<HgwBean>("gw_info"))
            // The active mode is derived from the link mode, not from an argument;
            // handleActiveError, the pause observer and the Wi-Fi dialog all depend on it later.
            viewModel.setActiveMode(viewModel.toActiveMode(activatorViewModel.getLinkMode()))
            viewModel.setApSecurityConfig(it.getString("config_ap_security_config"))
            viewModel.setApnInfo(it.getSerializable("device_apn_info_config") as ApnInfoActiveBean?)
            // getLong returns 0 for an absent key, so both a missing and an explicit 0 timeout
            // become 120; a passed value of 60 stays 60.
            viewModel.setActiveTimeout(
                if (it.getLong("active_timeout") == 0L) 120L else it.getLong("active_timeout")
            )
            viewModel.setMatterQrCode(it.getSerializable("config_matter_qrcode_bean") as SetupPayload?)
            viewModel.setMatterConnectResult(it.getSerializable("config_matter_connect_result") as ConnectResult?)
            viewModel.setMatterDeviceType(it.getString("matter_device_type"))
            viewModel.setInstallCode(it.getString("config_install_code"))
            viewModel.setSubDevMac(it.getString("config_sub_dev_mac"))
            viewModel.setPid(it.getString("config_pid"))
            viewModel.setMatterThirdPartyShared(it.getBoolean("config_matter_third_party_shared"))
        }
    }

    private fun startSearchByLinkMode() {
        // Only four modes start a search here; any other link mode reaching this method starts
        // nothing.
        val linkMode = activatorViewModel.getLinkMode()
        if (linkMode == LinkModeType.EZ.type) {
            checkMultiModeFirstPermission()
        } else if (linkMode == LinkModeType.WN.type) {
            startLocalGatewaySearch()
        } else if (linkMode == LinkModeType.ZIGSUB.type || linkMode == LinkModeType.SUB433.type) {
            startSubSearch()
        }
    }

    private fun checkMultiModeFirstPermission() {
        // The preference defaults to true, so an unset preference counts as auto-start enabled.
        val isAutoStartActiveAll = PreferencesUtil.getBoolean(
            "default_active_device", true
        )
        val isScanPermissionAllowed = NetworkStateUtil.isBluetoothEnabled(ThingSdk.getApplication()) &&
                NetworkStateUtil.hasBluetoothPermission(ThingSdk.getApplication())
        val devAbUtil = DebugSwitch
        ActivatorLogger.debug(
            "checkMulitModeFirstPermission:isFirstActivateMultModeConfig -- ${devAbUtil.isFirstActivateMultiModeConfig()}"
        )
        // Only when auto-start is on, Bluetooth is on and permitted, and the first-activate switch
        // is set does Bluetooth start alone with EZ added later. Otherwise, EZ and Bluetooth start
        // together in one request.
        if (isAutoStartActiveAll && isScanPermissionAllowed && devAbUtil.isFirstActivateMultiModeConfig()) {
            startSearch(arrayListOf(ActivatorDeviceType.BLUETOOTH))
            // EZ search joins the Bluetooth search after a delay
            coroutineScope.launch {
                // Running in coroutineScope means the 5000 ms wait is cancelled, and EZ never
                // starts, if the view is destroyed first.
                delay(5000L)
                startEzSearch()
            }
        } else {
            startSearch(arrayListOf(ActivatorDeviceType.EZ, ActivatorDeviceType.BLUETOOTH))
        }
    }

     private fun startSearch(types: List<ActivatorDeviceType>) {
         // Tracking values are packed under the CFG_EXTENDS_LOG_PARAMS extension; only this path
         // attaches them and passes the scan timeout, while the sub and local-gateway searches
         // pass neither.
         val searchParam = mutableMapOf<String, Any?>()
         searchParam["utm_rtid"] = ActivatorManager.getInstance().getUtmRtid()
         searchParam["activatorEntryType"] = ActivatorManager.getInstance().getActivatorEntryType()
         searchParam["link_mode"] = activatorViewModel.getLinkMode()

         activatorViewModel.startSearch(
            viewModel.getSearchConfig().apply {
                // A single Bluetooth scan type is used here, unlike startBluetoothSearch, which
                // asks ScanTypeProvider for its types.
                setBluetoothScanTypes(arrayListOf(ScanType.SINGLE))
                setScanTypeList(types)
                setExtensions(mutableMapOf("CFG_EXTENDS_LOG_PARAMS" to searchParam))
            },
            viewModel.getScanTimeout()
         )
         // The guard in observeScanState keeps the delayed EZ start from adding a second observer.
         observeScanState()
     }

     private fun startEzSearch() = startSearch(arrayListOf(ActivatorDeviceType.EZ))

     private fun startSubSearch() {
        // Sub-device search mutates the same config object from getSearchConfig, so the config
        // holds whatever scan types the most recent apply set.
        activatorViewModel.startSearch(
            viewModel.getSearchConfig().apply {
                setBluetoothScanTypes(arrayListOf(ScanType.SINGLE))
                setScanTypeList(arrayListOf(ActivatorDeviceType.SUB))
            }
        )
        observeScanState()
     }

     private fun startLocalGatewaySearch() {
        activatorViewModel.startSearch(
            viewModel.getSearchConfig().apply {
                setBluetoothScanTypes(arrayListOf(ScanType.SINGLE))
                setScanTypeList(arrayListOf(ActivatorDeviceType.LOCAL_GATEWAY))
            }
        )
        observeScanState()
     }

    private fun isZigbeeSubWithSsid(): Boolean {
        // TextUtils.isEmpty treats null as empty, so the result is true only for ZIGSUB with a
        // non-blank sub-gateway id.
        return !TextUtils.isEmpty(viewModel.getSubGatewayId()) &&
                activatorViewModel.getLinkMode() == LinkModeType.ZIGSUB.type
    }

    private fun updateMatterStepText(stepState: StepState) {
       // Only the three Matter steps reach this from the active-state observer; any other state
       // falls back to the default tip text.
       binding.tvStepTip.text = when (stepState) {
            StepState.MATTER_NOCSIGNING -> {
                getString(R.string.matter_step_noc_signing)
            }

            StepState.MATTER_COMMISSION -> {
                getString(R.string.matter_step_commissioning)
            }

            StepState.MATTER_ACTIVATING -> {
                getString(R.string.matter_step_activating)
            }

           else -> {
                getString(R.string.search_loading_default_tip)
           }
        }
    }

    /**
     * The checks run in a fixed order: Bluetooth on and permitted, then location, then scan
     * permission if the feature flag needs it. Each request callback re-enters this method, so all
     * checks rerun from the top after the user answers. Once everything passes, BT_QRCODE starts
     * activation at most once, and the other Bluetooth modes start a Bluetooth search.
     */
    private fun startActiveFlow() {
        if (NetworkStateUtil.isBluetoothEnabled(requireContext())
            && NetworkStateUtil.hasBluetoothPermission(requireContext())
        ) {
            val isLocationOpen = NetworkStateUtil.isLocationEnabled(requireActivity())
            if (!isLocationOpen) {
                presenter.requestLocation { startActiveFlow() }
            } else {
                if (ActiveFeatureFlags.isScanPermissionRequired()) {
                    if (!NetworkStateUtil.hasScanPermission(requireActivity())) {
                        presenter.requestScanPermission { startActiveFlow() }
                    } else {
                        if (activatorViewModel.getLinkMode() == LinkModeType.BT_QRCODE.type) {
                            if (!activeStarted) {
                                activatorViewModel.startActive(viewModel.getActiveParams())
                                activeStarted = true
                                showLoadingView()
                            }
                        } else {
                            startBluetoothSearch()
                        }
                    }
                } else {
                    // Without the scan-permission flag the outcome is the same as the permitted
                    // branch above, just without the extra check.
                    if (activatorViewModel.getLinkMode() == LinkModeType.BT_QRCODE.type) {
                        if (!activeStarted) {
                            activatorViewModel.startActive(viewModel.getActiveParams())
                            activeStarted = true
                            showLoadingView()
                        }
                    } else {
                        startBluetoothSearch()
                    }
                }
            }
        } else {
           // Bluetooth being off or not permitted shows the tip dialog, whose state changes lead
           // back here through dismissBleTip.
           showBleTip()
        }
    }

    private fun startBluetoothSearch() {
        // The flag is set before the search starts so that a resume during the search does not
        // start a second one.
        if (!presenter.isBleSearching()) {
            presenter.setBleSearching(true)
            activatorViewModel.startSearch(
                viewModel.getSearchConfig().apply {
                    setBluetoothScanTypes(ScanTypeProvider.getBleScanTypes())
                    setScanTypeList(arrayListOf(ActivatorDeviceType.BLUETOOTH))
                }
            )
            observeScanState()
            // The presenter gets the no-device card and text so it can show a tip when the
            // Bluetooth search finds nothing.
            presenter.showNoDeviceTip(
                binding.cardBlueFindTip.cdNoDeviceFind,
                binding.cardBlueFindTip.tvNoDeviceFind
            )
        }
    }

    private fun showLoadingView() {
        presenter.let {
            // The boolean tells the presenter whether this is a Matter link, which matches the
            // Matter-only animation choice in updateAnimation.
            it.startProgress(binding.progressbar, activatorViewModel.getLinkMode() == LinkModeType.MATTER.type)
            it.startTipFlipper(binding.viewFlipper)
            updateAnimation()
        }
    }

    private fun navigateToStepThree(bean: ThingDisplayActiveBean) {
            ActivatorLogger.info("updateToStepThree : viewModel.matterDeviceType = ${viewModel.getMatterDeviceType()} ,thingDisplayActiveBean :$bean")
            // The 1500 ms delay runs before the progress finishes and the screen changes; it runs
            // in coroutineScope, so destroying the view cancels the navigation.
            coroutineScope.launch {
                delay(1500L)
                presenter.finishProgress()
                // Matter share devices open the active result through the router with the single
                // bean; every other device goes through the navigation graph.
                if (viewModel.getMatterDeviceType() == "matter_share") {
                   ActivatorRouter.openActiveResult(requireContext(), listOf(bean), false)
                } else {
                    // Walk up the fragment tree until a NavHostFragment is found
                    var fragment: Fragment? = this@SearchLoadingFragment
                    var navController: NavController? = null
                    // Each level first checks the fragment itself, then the primary navigation
                    // fragment of its parent manager, and then moves to the parent fragment. If no
                    // NavHostFragment is found, navController stays null and no navigation
                    // happens.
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
                    navController?.let {
                        val destId = R.id.action_search_success
                        // This writes into this fragment's own arguments bundle, so the
                        // destination receives the original setup arguments plus
                        // display_device_list; with null arguments it navigates with a null
                        // bundle.
                        val bundle = arguments
                        bundle?.let { args ->
                            val devList = mutableListOf(bean)
                            ActivatorLogger.info("updateToStepThree::putSerializable list -- $devList")
                            args.putSerializable(
                                "display_device_list",
                                devList as Serializable
                            )
                        }
                        NavigationUtil.navigate(it, destId, bundle)
                    }
                }
            }
    }

     private fun handleActiveError(error: ThingDeviceActiveErrorBean?) {
         // The pause dialog is dismissed first so it cannot stay over the failure destination.
         activeDialog?.dismiss()
         // A null error still leaves the screen, going to search failure with a fresh empty bundle
         // instead of the arguments.
         if (error == null) {
             ActivatorLogger.error("errorBean is empty!!!")
             val destId = R.id.action_search_failure
             val bundle = Bundle()
             NavigationUtil.navigateDelayed(NavigationUtil.findNavController(this), destId, bundle, 500L)
             return
         }
         // Matter and 4G gateway errors return before the EZ fail counter, so only other modes can
         // increase it.
         if (error.getMode() == ActivatorType.MATTER) {
             ActivatorLogger.info("dispatchActiveError mode = matter")
             val destId = R.id.action_active_failure
             val bundle = this.arguments
             bundle?.let {
                 // Like every failure branch here, this changes the arguments bundle in place, so
                 // the keys it sets stay on it for any later navigation from this screen.
                 it.putString("failure_code", error.getErrCode())
                 it.putBoolean(
                     "config_matter_third_party_shared",
                     viewModel.isMatterThirdPartyShared()
                 )
             }
             NavigationUtil.navigateDelayed(NavigationUtil.findNavController(this), destId, bundle, 500L)
             return
         }
         if (error.getMode() == ActivatorType.THING_4G_GW) {
             ActivatorLogger.info("dispatchActiveError mode = THING_4G_GW")
             val destId = R.id.action_active_failure
             val bundle = this.arguments
             bundle?.let {
                 it.putString("failure_code", error.getErrCode())
             }
             NavigationUtil.navigateDelayed(NavigationUtil.findNavController(this), destId, bundle, 500L)
             return
         }
        ActivatorLogger.error("dispatchActiveError --- error = $error")

         // The EZ fail counter goes up before the code checks, so it counts device-exists and
         // repeat-scan errors as well.
         if (activatorViewModel.getLinkMode() == LinkModeType.EZ.type) {
             CategoryConfigCache.setEzFailCount(CategoryConfigCache.getEzFailCount() + 1)
         }
         // Code 207302 carries a JSON message and is parsed by handleDeviceExistError, which picks
         // its own destination.
         if (error.getErrCode() == "207302") {
             handleDeviceExistError(error)
             return
         } else {
             if (error.getErrCode() == "207301") {
                 ActivatorLogger.error("is repeat scanning code error")
                 val destId = R.id.action_search_failure
                 val bundle = this.arguments
                 bundle?.let {
                     // Code 207301 does not pass its own code on; it reports net_disconnect as the
                     // failure code instead.
                     it.putString("failure_code", "net_disconnect")
                 }
                 NavigationUtil.navigateDelayed(NavigationUtil.findNavController(this), destId, bundle, 500L)
                 return
             } else {
                 val destId = R.id.action_search_failure
                 val bundle = this.arguments
                 bundle?.let {
                     // The generic branch passes the raw code and message plus the SSID, Matter
                     // type and gateway id so the failure screen can offer a retry.
                     it.putString("failure_code", error.getErrCode())
                     it.putString("config_failure_msg", error.getErrMsg())
                     it.putString("config_ssid", viewModel.getSsid())
                     it.putString("matter_device_type", viewModel.getMatterDeviceType())
                     it.putSerializable("config_gwid", viewModel.getGwId())
                 }
                 NavigationUtil.navigateDelayed(NavigationUtil.findNavController(this), destId, bundle, 500L)
             }
         }
    }

    private fun handlePauseState(state: Int, activeModeEnum: ActivatorType) {
        // Status 0 is ignored; any other status except 3, which the caller handles, fetches the
        // device's Wi-Fi list for the active mode.
        if (state == 0) {
            return
        }
        activatorViewModel.fetchWifiList(activeModeEnum) { list: List<ThingActiveWifiInfoBean> ->
            if (list.isEmpty()) {
                 val destId = R.id.action_search_failure
                 val bundle = this.arguments
                 bundle?.let {
                     it.putString(
                         "config_ssid",
                         viewModel.getSsid()
                     )
                 }
                 NavigationUtil.navigateDelayed(NavigationUtil.findNavController(this), destId, bundle, 500L)
            } else {
                showWifiInputDialog(false, list)
            }
        }
    }

    private fun observeViewModels() {

        activatorViewModel.getActiveStateData()
            .observe(viewLifecycleOwner) { activeState ->
                ActivatorLogger.info("dispatchActiveState::${activeState.first}")
                // The pair's second value is the error bean, used only for DEVICE_ACTIVE_ERROR;
                // other states are just logged.
                when (activeState.first) {
                    StepState.MATTER_NOCSIGNING, StepState.MATTER_COMMISSION, StepState.MATTER_ACTIVATING -> {
                        updateMatterStepText(activeState.first)
                    }

                    StepState.DEVICE_ACTIVE_ERROR -> {
                        handleActiveError(activeState.second)
                    }

                    else -> ActivatorLogger.warn("dispatchActiveState do not it")
                }
            }

        activatorViewModel.getPauseDialogData().observe(viewLifecycleOwner) {
            // The dialog is built once, with autoDismiss off and cancel disabled; each later pause
            // event only shows it again.
            if (activeDialog == null) {
                activeDialog = ThingCommonDialog.Builder(requireContext())
                    .setTitle(getString(R.string.active_pause_dialog_title))
                    .setContent(getString(R.string.active_pause_dialog_content))
                    .setConfirmButton(getString(R.string.action_continue)) { _, _ ->
                    }
                    .setCancelButton(getString(R.string.action_cancel)) { _, _ ->
                    }
                    .setCancelable(false).setConfirmButtonStyle(1).setCancelButtonStyle(1).setAutoDismiss(false).build()
                activeDialog?.showDialog()
            } else {
                activeDialog?.showDialog()
            }
        }

        coroutineScope.launch {
            // Each emitted device starts its own delayed success navigation.
            activatorViewModel.getDisplayDeviceFlow().collect { bean ->
                navigateToStepThree(bean)
            }
        }
        coroutineScope.launch {
            whenStarted {
            }
        }

        lifecycleScope.launch {
            activatorViewModel.getMessageFlow().collect {
            }
        }

        activatorViewModel.getPauseStateData()
            .observe(viewLifecycleOwner) { pauseState ->
                val activeModeEnum = viewModel.getActiveMode()
                ActivatorLogger.debug("$activeModeEnum mode pause state come: $pauseState")
                // Both the pause state and an active mode are needed, and only config stage 2 is
                // acted on. In that stage, status 3 reopens Wi-Fi input with the stored SSID for a
                // password retry, and every other status goes through handlePauseState.
                if (pauseState == null || activeModeEnum == null) {
                    return@observe
                }
                if (pauseState.getConfigStage() == 2) {
                    if (pauseState.getStatus() != 3) {
                        handlePauseState(pauseState.getStatus(), activeModeEnum)
                    } else {
                        showWifiInputDialog(true)
                    }
                }
            }
    }

    private fun isMatterCertified(): Boolean {
        // A remote feature switch wins; the bundled resource boolean is only the default.
        return FeatureSwitch.getBoolean(
            "matter_certified",
            ThingSdk.getApplication().resources.getBoolean(R.bool.matter_certified_default)
        )
    }

    private fun observeBleStateChanges() {
        // Every Bluetooth state change asks dismissBleTip to recheck, which closes the tip and
        // resumes the flow once Bluetooth is usable.
        EventHub.getBleStateData().observe(viewLifecycleOwner) {
            dismissBleTip()
        }
    }

    private fun startActiveWithConfig() {
        // Nothing is resumed when no active mode was derived from the link mode.
        viewModel.getActiveMode()?.let {
            activatorViewModel.resumeActive(
                it,
                ResumeActiveBean(
                    ssid = viewModel.getSsid(),
                    password = viewModel.getPassword()
                )
            )
        }
    }

    private fun showWifiInputDialog(
        retryPwd: Boolean,
        wifiList: List<ThingActiveWifiInfoBean> = emptyList()
    ) {
        // The AP-mode flag is passed as is4GWifiOpened.
        val isApMode = viewModel.getActiveMode() == ActivatorType.AP
        // A password retry keeps the stored SSID so the user only re-enters the password; a fresh
        // pick starts empty.
        val presetSsid = if (retryPwd) {
            viewModel.getSsid()
        } else {
            ""
        }
        WifiInputSdk.showInputWifi(
            requireContext(), InputWifiParams(
                isScan = true,
                is4GWifiOpened = isApMode,
                wifiList = wifiList,
                ssid = presetSsid
            ), object : InputWifiCallback {
                override fun onInputResult(
                    ssid: String?,
                    password: String?,
                    clickType: InputClickType
                ) {
                    // An empty or null SSID means the user gave up, so activation for the current
                    // mode is cancelled and the screen goes to search failure.
                    if (ssid.isNullOrEmpty()) {
                        viewModel.getActiveMode()?.let { activeModeEnum ->
                            activatorViewModel.cancelActive(activeModeEnum)
                        }
                        val destId = R.id.action_search_failure
                        val bundle = arguments
                        bundle?.let {
                            it.putString(
                                "config_ssid",
                                viewModel.getSsid()
                            )
                        }
                        NavigationUtil.navigateDelayed(NavigationUtil.findNavController(this@SearchLoadingFragment), destId, bundle, 500L)
                    } else {
                        if (ssid.isNotEmpty()) {
                            viewModel.setSsid(ssid)
                        }
                        // An empty password keeps the previously stored one; for example, a retry
                        // with a new SSID but no password resumes with the old password.
                        if (!password.isNullOrEmpty()) {
                            viewModel.setPassword(password)
                        }
                        startActiveWithConfig()
                    }
                }
            })
    }

    private fun observeScanState() {
        // Several search starts call this, so the flag keeps exactly one observer per view.
        if (scanStateObserved) {
            return
        }
        scanStateObserved = true
        coroutineScope.launch {
            whenStarted {
            }
        }
        activatorViewModel.getScanStateData()
            .observe(viewLifecycleOwner) { scanState ->
                SearchResultUtils.debug("scanState changed -------- $scanState")
                when (scanState) {
                    // A failure caused by the scan limit stays on this screen, showing the
                    // over-limit tip and stopping the scan. Any other failure goes to search
                    // failure with the current arguments.
                    ScanState.FAILURE_SCAN -> {
                        if (activatorViewModel.getScanOverLimitData().value == true) {
                            ActivatorLogger.debug("scanOverLimitError: ")
                            presenter.showScanOverLimit()
                            activatorViewModel.stopScan()
                        } else {
                            val destId = R.id.action_search_failure
                            if (activatorViewModel.getLinkMode() == LinkModeType.EZ.type) {
                                CategoryConfigCache.setEzFailCount(CategoryConfigCache.getEzFailCount() + 1)
                            }
                            NavigationUtil.navigateDelayed(NavigationUtil.findNavController(this), destId, arguments, 500L)
                        }
                    }
                    // A finished scan with no device yet is also treated as failure, adding one to
                    // the EZ counter in EZ mode.
                    ScanState.FINISH_SCAN -> {
                        if (activatorViewModel.getLinkMode() == LinkModeType.EZ.type) {
                            CategoryConfigCache.setEzFailCount(CategoryConfigCache.getEzFailCount() + 1)
                        }
                        val destId = R.id.action_search_failure
                        NavigationUtil.navigateDelayed(NavigationUtil.findNavController(this), destId, arguments, 500L)
                    }
                    else -> {
                    }
                }
            }
    }

    private fun setupToolbar() {
        // The close icon posts the same close event as the back button and also tracks the close
        // with the stage name activing and the link mode.
        binding.toolbar.addAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIconType.CLOSE.resId
            ) {
                activatorViewModel.getCloseEvent().postValue(true)
                ActivatorManager.getInstance()
                    .trackClose("activing", activatorViewModel.getLinkMode())
            }
        ).refresh()
        // Index 0 is the close icon just added, which gets a content description for
        // accessibility.
        val closeView = binding.toolbar.getActionView(0)
        closeView?.contentDescription =
            getString(R.string.close_description)
    }

    private fun showBleTip() {
        // With the switch off, no tip is shown and the flow simply waits.
        if (!BleTipSwitch.isEnabled()) {
            return
        }
        // An already visible dialog is refreshed instead of being shown again.
        if (bleTipDialog?.isShowing == true) {
            bleTipDialog?.refreshState()
            return
        }
        if (bleTipDialog == null) {
            bleTipDialog = DialogBleTip(requireContext())
        }
        // Closing the tip finishes the whole activity, while granting scan permission triggers a
        // recheck through dismissBleTip.
        bleTipDialog?.setCloseClickListener { finishActivity() }
        bleTipDialog?.setScanPermissionListener { dismissBleTip() }
        bleTipDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
        observeBleStateChanges()
    }

    private fun dismissBleTip() {
        if (!BleTipSwitch.isEnabled()) {
            return
        }
        if (bleTipDialog?.isShowing == true) {
            // The dialog closes and the flow restarts only when Bluetooth is both on and granted;
            // otherwise it refreshes to show what is still missing.
            if (NetworkStateUtil.isBluetoothEnabled(requireActivity()) && BluetoothChecker.isGranted(requireActivity())) {
                bleTipDialog?.dismiss()
                startActiveFlow()
            } else {
                bleTipDialog?.refreshState()
            }
        }
    }

    private fun updateAnimation() {
        // The Matter animation is used only for Matter links with the certified switch on; every
        // other case uses the generic search animation.
        binding.animationView.setAnimation(
            if (activatorViewModel.getLinkMode() == LinkModeType.MATTER.type &&
                isMatterCertified())
                "matter_lottie.json"
            else
                "activator_search_device_loading.json"
        )
    }

    private fun handleDeviceExistError(error: ThingDeviceActiveErrorBean) {
        ActivatorLogger.error("is device exit error")
        var devId = ""
        var devFamilyName = ""
        var devFamilyChanged = false
        var devFailureMsg = ""
        var devFailureCode = ""
        try {
            // The error message is expected to be JSON with devId, changeSpace, groupName when
            // changeSpace is true, errorMsg and errorCode.
            val jsonObject = JSONObject(error.getErrMsg())
            devId = jsonObject.getString("devId")
            devFamilyChanged = jsonObject.getBoolean("changeSpace")
            devFamilyName = if (devFamilyChanged) {
                jsonObject.getString("groupName")
            } else {
                getString(R.string.current_home_name)
            }
            devFailureMsg = jsonObject.getString("errorMsg")
            devFailureCode = jsonObject.getString("errorCode")
        } catch (e: Exception) {
            ActivatorLogger.error("dispatchActiveError catch code=207302 error= ${error.getErrMsg()}")
        }
        val destId = R.id.action_device_exists
        val bundle = this.arguments
        bundle?.let {
            it.putString("device_id", devId)
            it.putString("device_family_name", devFamilyName)
            it.putBoolean("device_family_change", devFamilyChanged)
            it.putString("config_failure_msg", devFailureMsg)
            it.putString("failure_code", devFailureCode)
        }
        // The device-exists destination is always reached, even when parsing failed.
        NavigationUtil.navigateDelayed(NavigationUtil.findNavController(this), destId, bundle, 500L)
    }

}
