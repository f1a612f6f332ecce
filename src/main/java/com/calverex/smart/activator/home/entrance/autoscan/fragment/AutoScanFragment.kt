/*
 * Runs the auto-scan screen. On view creation it looks up either the Bluetooth search view or the
 * search-result view, depending on viewModel.isSearchingOrEmpty(), then starts a scan, observes
 * four LiveData streams and fills a RecyclerView menu. Scan status, hardware module state, shared
 * scan arguments and gateway hint messages each lead to refreshMenuItemList, startScan2 or updates
 * to whichever device view exists. The searchFinished flag links the status observer and the retry
 * handlers: after a Finished status, a Waiting status no longer restarts scanning until a retry
 * clears the flag. Menu clicks on selection items go through handleScanEvent to the action helper
 * or the Bluetooth tip dialog.
 */
package com.calverex.smart.activator.home.entrance.autoscan.fragment

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.home.entrance.autoscan.items.OnAutoScanFailureItemAction
import com.calverex.smart.activator.home.entrance.autoscan.itemview.AutoScanBleSearchItemView
import com.calverex.smart.activator.home.entrance.autoscan.itemview.AutoScanSearchResultItemView
import com.calverex.smart.activator.home.entrance.bean.AutoScanArgs
import com.calverex.smart.activator.home.entrance.bean.StickyBarState
import com.calverex.smart.device.net.ui.wifiutil.Wifi
import com.calverex.smart.activator.ui.kit.widgets.DialogBleTip
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.AutoScanActionHelper
import unnamed.AutoScanArgsLiveData
import unnamed.AutoScanFailureDelegate
import unnamed.AutoScanFailureItemView
import unnamed.AutoScanViewModel
import unnamed.BaseInfoItem
import unnamed.ConfigFlags
import unnamed.DelegateAdapter
import unnamed.GatewayListUtil
import unnamed.BluetoothState as HardwareModuleState
import unnamed.BluetoothState.WifiModuleState
import unnamed.AutoScanStateReader as HardwareStateFactory
import unnamed.Router as ImageRouter
import unnamed.ActivatorStartupLogger
import unnamed.AnalyticsTracker
import unnamed.ScanRetryItemView
import unnamed.AutoScanStatus as SearchingState
import unnamed.AutoScanStatus.SearchingStateCancelled
import unnamed.AutoScanStatus.SearchingStateDeviceFound
import unnamed.AutoScanStatus.SearchingStateFinished
import unnamed.AutoScanStatus.SearchingStateNoScanType
import unnamed.AutoScanStatus.SearchingStateOverLimit
import unnamed.AutoScanStatus.SearchingStateScanning
import unnamed.AutoScanStatus.SearchingStateWaiting
import unnamed.SelectionState
import unnamed.TextItemUIDelegate
import unnamed.UserInfoItemView

class AutoScanFragment : BaseFragment() {

    /**
     * activityViewModels scopes this view model to the host activity, so its scan state outlives
     * this fragment's view and is shared with anything else in that activity using it.
     */
    private val viewModel: AutoScanViewModel by activityViewModels()
    /**
     * Lazy because requireActivity() throws before attachment; the helper is first used from click
     * or observer callbacks, after the fragment is attached.
     */
    private val actionHelper by lazy {
        AutoScanActionHelper(requireActivity())
    }

    /**
     * Only one of these two views is assigned in onViewCreated, chosen by isSearchingOrEmpty();
     * the other stays null, so every ?. call on it does nothing.
     */
    private var searchResultView: AutoScanSearchResultItemView? = null
    private var bleSearchView: AutoScanBleSearchItemView? = null

    /**
     * Set to true on a Finished status and reset to false by both retry handlers; while true, a
     * Waiting status does not start a new scan.
     */
    private var searchFinished = false

    private var recyclerView: RecyclerView? = null
    /**
     * Assigned in initView, which runs after the observers are registered; observers bound to
     * viewLifecycleOwner only dispatch once that lifecycle is started, which is after
     * onViewCreated returns.
     */
    private lateinit var recyclerViewManager: DelegateAdapter
    /**
     * Created on the first Bluetooth menu click and reused after that; it is set back to null only
     * when a Wi-Fi module state arrives while it is showing.
     */
    private var bleTipDialog: DialogBleTip? = null

    /**
     * Last sticky-bar state seen, compared in isStickyChanged so repeated identical arguments do
     * not refresh the menu again.
     */
    private var stickyState: StickyBarState? = null
    /**
     * Written after every status dispatch, including null and unhandled statuses.
     */
    private var scanStatus: SearchingState? = null

    override fun getLogTag(): String = "AutoScanFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_auto_scan, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant of the first permission for request code 274 acts; a denial or an empty
        // result, as for an interrupted request, does nothing. The pushed state carries module
        // 101, which handleModuleState handles in its refresh-and-rescan branch.
        if (requestCode == 274 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel.updateModuleState(WifiModuleState().apply {
                this.module = 101
            })
        }
    }

    override fun onResume() {
        super.onResume()

        val gatewayList = GatewayListUtil.currentGatewayList()

        // Only when exactly one gateway exists and it is online are its id and name copied. With
        // zero or several gateways, or an offline one, the shared args stay as they are. The
        // fields are changed in place through value?., so nothing happens when the LiveData holds
        // no value, and no observer is notified.
        if (gatewayList.size == 1 && gatewayList.first().isOnline) {
            gatewayList.first().apply {
                AutoScanArgsLiveData.value?.gwId = devId
                AutoScanArgsLiveData.value?.gwName = devName
            }
        }

        // The ready flag is used once: it is cleared before the scan restarts, so a later resume
        // without a new ready signal takes the else branch.
        if (viewModel.isReady()) {
            viewModel.clearReady()
            // Copies the saved Wi-Fi password for the current SSID into the auto-scan key for that
            // same SSID. Both keys are the prefix joined to the SSID. The copy is skipped when the
            // password is null or empty, so the ?: "" fallback never applies.
            val wifiPwd = ThingSecurityPreferenceGlobalUtil.getString(
                "THING_WIFI_PASSWD${Wifi.getCurrentSsid()}"
            )
            if (!TextUtils.isEmpty(wifiPwd)) {
                ThingSecurityPreferenceGlobalUtil.set(
                    "THING_AUTOSCAN_WIFI_PASSWD${Wifi.getCurrentSsid()}",
                    wifiPwd ?: ""
                )
            }

            viewModel.startScan2(requireActivity(), true)
            if (viewModel.isSearchingOrEmpty()) {
                bleSearchView?.startSearchAnimation()
            }
        } else {
            // Without the ready flag, the module state is read again and pushed, so hardware
            // changes made while the fragment was paused reach handleModuleState.
            viewModel.updateModuleState(HardwareStateFactory.getModuleState(requireContext()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.rv_auto_scan)
        // The choice is made once per view creation. Later code calls isSearchingOrEmpty() again
        // to decide which of the two views to touch.
        if (viewModel.isSearchingOrEmpty()) {
            bleSearchView = view.findViewById(R.id.auto_scan_ble_search)
            // The chosen device goes to the view model, and then the device list in the search
            // view is cleared.
            bleSearchView?.setOnAddDeviceClickListener { device ->
                viewModel.onDeviceSelected(requireActivity(), device)
                bleSearchView?.clearDevices()
            }
            bleSearchView?.setOnCancelAutoJumpListener {
                viewModel.stopProgressTracking()
            }
        } else {
            searchResultView = view.findViewById(R.id.auto_scan_search_result)
            searchResultView?.setOnAddDeviceClickListener {
                viewModel.navigateToActivatorPage(requireActivity())
                searchResultView?.clearAndHide()
            }
        }

        // The scan starts before the observers are registered and the menu is built. initView must
        // run before any observer callback calls refreshMenuItemList.
        startAutoScan()
        observeViewModel()
        initView()
    }

    private fun startAutoScan() {
        // initialize runs before the first startScan2 so the scan starts from a reset view model.
        viewModel.initialize()
        viewModel.startScan2(requireActivity(), true)
    }

    private fun observeViewModel() {
        viewModel.moduleStateLiveData.observe(
            viewLifecycleOwner, Observer { HardwareModuleState: HardwareModuleState? ->
                ActivatorStartupLogger.info("receive hardware module changed: $HardwareModuleState")
                handleModuleState(HardwareModuleState)
            }
        )

        viewModel.searchingStateLiveData.observe(
            viewLifecycleOwner, Observer { status: SearchingState? ->
                ActivatorStartupLogger.verbose(
                    "auto scan status changed to: ${status}", "AutoScanFragment"
                )
                when (status) {
                    SearchingStateWaiting -> {
                        // Without the searchFinished guard, a Waiting status that follows a
                        // finished scan would start scanning again by itself.
                        if (!searchFinished) viewModel.startScan2(requireActivity())
                    }
                    is SearchingStateOverLimit -> {
                        actionHelper.handleOverLimit(status.data)
                    }
                    is SearchingStateDeviceFound -> {
                        ActivatorStartupLogger.debug("search succeed, result: ${JSON.toJSONString(status.result)}")
                        updateSearchResult()
                    }
                    is SearchingStateFinished -> {
                        // After the flag is set and the menu is rebuilt, whichever device view
                        // exists hides itself if it has no devices.
                        searchFinished = true
                        refreshMenuItemList()
                        if (viewModel.isSearchingOrEmpty()) {
                            bleSearchView?.hideIfEmpty()
                        } else {
                            searchResultView?.hideIfEmpty()
                        }
                    }
                    is SearchingStateNoScanType -> {
                        refreshMenuItemList()
                    }
                    is SearchingStateScanning -> {
                        refreshMenuItemList()
                    }
                    is SearchingStateCancelled -> {
                        // A cancel empties the active device view. The BLE view is only cleared;
                        // the result view is also hidden.
                        if (viewModel.isSearchingOrEmpty()) {
                            bleSearchView?.clearDevices()
                        } else {
                            searchResultView?.clearAndHide()
                        }
                    }
                    else -> {
                        ActivatorStartupLogger.info("Auto scan status not be processed.")
                    }
                }
                scanStatus = status
            }
        )

        AutoScanArgsLiveData.observe(
            viewLifecycleOwner, Observer { args: AutoScanArgs? ->
                args?.let { params ->
                    when (params.behaveType) {
                        // Type 0 is gateway arguments. It acts only when both gwId and gwName are
                        // non-null. For example, gwId "" with gwName "Hub" passes hasGatewayInfo,
                        // and because the id is empty the sub-device scan is stopped. A non-empty
                        // id restarts scanning instead.
                        0 -> {
                            if (hasGatewayInfo(params)) {
                                ActivatorStartupLogger.info("Gateway info changed: ${params.gwId}")
                                if (TextUtils.isEmpty(params.gwId)) {
                                    viewModel.stopSubDeviceScan()
                                } else {
                                    viewModel.startScan2(requireActivity())
                                }
                                refreshMenuItemList()
                            }
                        }
                        // Type 1 is sticky-bar state. Only a change into Expanded refreshes the
                        // menu; any other change is just recorded. With stored null and incoming
                        // Expanded, the menu refreshes and Expanded is stored; a second Expanded
                        // is not a change, so nothing happens.
                        1 -> {
                            if (isStickyChanged(params.stickyState)
                                && params.stickyState == StickyBarState.Expanded
                            ) {
                                ActivatorStartupLogger.info("Sticky bar has been expanded by hand， state: ${viewModel.searchingStateLiveData.value}.")
                                stickyState = params.stickyState
                                refreshMenuItemList()
                            } else if (isStickyChanged(params.stickyState)) {
                                stickyState = params.stickyState
                            }
                        }
                        else -> {
                            ActivatorStartupLogger.warn("Auto scan args changes, unknown behavior.")
                        }
                    }
                }
            }
        )

        // Key 3 opens the activator page with isAutoStartFirst set. Any other key becomes a hint
        // on the BLE view, and nothing happens when only the result view exists.
        viewModel.gatewayInfoLiveData.observe(
            viewLifecycleOwner, Observer { (key, msg): Pair<Int, String> ->
                if (key == 3) {
                    viewModel.navigateToActivatorPage(requireActivity(), isAutoStartFirst = true)
                } else {
                    bleSearchView?.updateHint(Pair(key, msg))
                }
            }
        )
    }

    /**
     * A null incoming state never counts as a change, so it never overwrites the stored sticky
     * state.
     */
    private fun isStickyChanged(state: StickyBarState?): Boolean {
        return state != null && stickyState != state
    }

    /**
     * Both values only need to be non-null; empty strings pass this check.
     */
    private fun hasGatewayInfo(args: AutoScanArgs?): Boolean =
        args?.let { params -> params.gwId != null && params.gwName != null } ?: false

    private fun initView() {
        // The delegate list is built once per view from the flags at that moment. Later refreshes
        // only submit new items and do not rebuild the delegates.
        recyclerViewManager = DelegateAdapter().apply {
            setup(
                recyclerView, menuDelegate(requireContext()), LinearLayoutManager(requireContext())
            )
        }
        recyclerViewManager.submitItems(
            viewModel.toUiItems(viewModel.getMenuItemList(requireContext()))
        )

        if (viewModel.isSearchingOrEmpty()) {
            bleSearchView?.startSearchAnimation()
        }
    }

    /**
     * The menu is refreshed first, then the view model's current device list goes to the BLE view
     * through addDevices or to the result view through updateDevices.
     */
    private fun updateSearchResult() {
        refreshMenuItemList()
        if (viewModel.isSearchingOrEmpty()) {
            bleSearchView?.addDevices(viewModel.getScanDeviceList())
        } else {
            searchResultView?.updateDevices(viewModel.getScanDeviceList())
        }

    }

    /**
     * Every refresh rebuilds the whole menu from the view model's current list and submits it
     * again.
     */
    private fun refreshMenuItemList() {
        val options = viewModel.getMenuItemList(requireContext())
        recyclerViewManager.submitItems(viewModel.toUiItems(options))
    }

    /**
     * User info is added only when the config flag is set, and the failure item view only in
     * search-or-empty mode. The retry, text and failure delegates are always added, in this order.
     */
    private fun menuDelegate(context: Context): List<BaseUIDelegate<*, *>> {
        return mutableListOf<BaseUIDelegate<*, *>>().also { delegate ->
            if (ConfigFlags.shouldCompleteUserInfo()) {
                delegate.add(
                    UserInfoItemView(context).apply {
                        setAction {
                            ImageRouter.open(
                                ImageRouter.buildUrl(requireContext(), "complete_user_information")
                            )
                            // After the user-information route opens, finishActivity closes the
                            // current screen.
                            finishActivity()
                        }
                    }
                )
            }
            if (viewModel.isSearchingOrEmpty()) {
                delegate.add(
                    AutoScanFailureItemView(context).apply {
                        setFailureAction(object : OnAutoScanFailureItemAction {
                            override fun onActionClick() {
                                actionHelper.handleFailureAction()
                            }

                            override fun onRetryClick() {
                                // The flag is cleared before the scan restarts, so a Waiting
                                // status arriving afterwards can start scanning again. The BLE
                                // animation also restarts.
                                searchFinished = false
                                viewModel.startScan2(requireActivity(), true)
                                bleSearchView?.startSearchAnimation()
                            }
                        })
                    }
                )
            }
            delegate.add(
                ScanRetryItemView(context).apply {
                    setAction {
                        actionHelper.handleScanRetry()
                        // The helper runs its retry action first, and then the view model's scan
                        // state is reset.
                        viewModel.resetScanState()
                    }
                }
            )
            delegate.add(
                TextItemUIDelegate(context).apply {
                    // Registers an empty holder listener; only text-item clicks are handled.
                    setHolderViewListener { _, _ -> }
                    setOnTextItemClickListener { data: BaseInfoItem ->
                        handleScanEvent(data)
                    }
                }
            )
            delegate.add(
                AutoScanFailureDelegate(context).apply {
                    setFailureAction(object : OnAutoScanFailureItemAction {
                        override fun onActionClick() {
                            actionHelper.handleFailureAction()
                        }

                        override fun onRetryClick() {
                            viewModel.startScan2(requireActivity(), true)
                            searchFinished = false
                        }
                    })
                }
            )
        }
    }

    private fun handleScanEvent(event: BaseInfoItem) {
        // Only SelectionState items act, matched by tag. Other item types and unknown tags are
        // ignored.
        if (event is SelectionState) {
            when (event.tag) {
                "wifi_config" -> {
                    // A null status, or any status other than 10, opens the Wi-Fi config; exactly
                    // 10 opens the Wi-Fi settings. For example, status 3 leads to openWifiConfig.
                    // The click is tracked in both cases.
                    if (event.status == null || event.status?.toInt() != 10) {
                        actionHelper.openWifiConfig()
                    } else {
                        actionHelper.openWifiSettings()
                    }
                    AnalyticsTracker.getInstance().trackWifiConfigClick()
                }
                "bluetooth_config" -> {
                    // The dialog is reused across clicks. refreshState runs after show, so the
                    // dialog shows the current Bluetooth state each time it opens.
                    if (bleTipDialog == null) {
                        bleTipDialog = DialogBleTip(requireContext())
                    }
                    bleTipDialog?.show()
                    bleTipDialog?.refreshState()
                    AnalyticsTracker.getInstance().trackBluetoothConfigClick()
                }
                "gateway_config" -> {
                    // Uses the same status test as Wi-Fi, but a status of 10 does nothing here.
                    if (event.status == null || event.status?.toInt() != 10) {
                        actionHelper.openGatewayConfig(requireContext())
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun handleModuleState(moduleState: HardwareModuleState?) {
        moduleState?.let { state ->
            when (state.module) {
                // Only module 101 is handled; any other code is logged and ignored.
                101 -> {
                    refreshMenuItemList()
                    // A Wi-Fi state closes and drops the tip dialog if it is showing, then rescans
                    // unless the current status is Finished. Any other state subclass stops the
                    // Bluetooth scan and refreshes the dialog if it is showing.
                    if (state is WifiModuleState) {
                        bleTipDialog?.let {
                            if (it.isShowing) {
                                bleTipDialog?.dismiss()
                                bleTipDialog = null
                            }
                        }
                        if (viewModel.searchingStateLiveData.value != SearchingStateFinished) {
                            viewModel.startScan2(requireActivity())
                        }
                    } else {
                        viewModel.stopBluetoothScan()
                        bleTipDialog?.let {
                            if (it.isShowing) {
                                bleTipDialog?.refreshState()
                            }
                        }
                    }
                }
                else -> {
                    ActivatorStartupLogger.warn("dispatchModuleState, unknown behavior.")
                }
            }
        }
    }

    companion object
}
