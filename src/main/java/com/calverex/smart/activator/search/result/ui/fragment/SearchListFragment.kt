/*
 * The fragment fills its list from the serialized rows in its arguments, putting rows already
 * activated under the success title. It then follows two streams from the activity-scoped view
 * model: pairing results, which move a row to success or mark it failed, and newly scanned
 * devices, which become new rows. Every pairing request goes through activate. It first makes sure
 * it holds an SSID, then either a password or an empty password the user confirmed, then a token.
 * It calls itself again after each dialog or fetch, and finally hands the rows to the view model
 * and starts the adapter's progress display.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.adapter.SearchDeviceListAdapter
import com.calverex.smart.device.net.ui.wifiutil.Wifi
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import unnamed.AutoScanStateReader
import unnamed.DeviceStateType
import unnamed.GatewayListUtil
import unnamed.InputClickType
import unnamed.ActivatorLogger
import unnamed.SearchFailureViewModel
import unnamed.SearchListBinding
import unnamed.ToolbarIconType
import unnamed.WifiInputSdk

/**
 * The search result list (the graph's searchListFragment): the devices the route hands over ("display_device_list"),
 * each with its add button; adding one (or all) pairs it through the run's view model with the home Wi-Fi and the
 * token, its row showing the progress and then added (moved under the success title) or failed.
 */
class SearchListFragment : Fragment() {

    /**
     * Scoped to the activity, so the close event and the result and scan streams are shared with
     * the hosting activity rather than owned by this fragment.
     */
    private val activatorViewModel: SearchFailureViewModel by activityViewModels()
    private lateinit var binding: SearchListBinding
    private lateinit var adapter: SearchDeviceListAdapter
    private var ssid = ""
    private var password = ""
    /**
     * Set only when the user confirms the Wi-Fi dialog, so an empty password typed there is
     * accepted instead of prompting again on every activate.
     */
    private var passwordConfirmed = false
    private var token = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close icon only posts the view model's close event; the done button below finishes
        // the activity itself.
        binding.toolbar.addAction(ToolbarBean(ToolbarActionType.Icon, ToolbarIconType.CLOSE.resId) {
            activatorViewModel.getCloseEvent().postValue(true)
        })
        readArguments()
        adapter = SearchDeviceListAdapter(this)
        adapter.setShowTitleAction(true)
        adapter.setListener(itemListener)
        binding.deviceList.layoutManager = LinearLayoutManager(requireContext())
        binding.deviceList.adapter = adapter
        // A missing or differently typed argument yields null through the safe cast, leaving the
        // list empty instead of throwing.
        @Suppress("UNCHECKED_CAST")
        val devices = arguments?.getSerializable("display_device_list") as? List<ThingDisplayActiveBean>
        devices?.forEach { bean ->
            if (bean.isActiveSuccess) adapter.addSuccessDevices(listOf(bean)) else adapter.addDevice(bean)
        }
        binding.done.setOnClickListener { requireActivity().finish() }
        // Each result is a pair of the row and whether it was added; observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        activatorViewModel.getActiveResult().observe(viewLifecycleOwner) { (bean, added) ->
            if (added) {
                adapter.onDeviceSuccess(bean)
            } else {
                adapter.updateDeviceState(bean, DeviceStateType.DEVICE_FAIL_STATE)
            }
        }
        // Each scan the view model reports while this page is shown becomes a new row that is not
        // yet added.
        activatorViewModel.getScanDeviceData().observe(viewLifecycleOwner) { scan ->
            adapter.addDevice(ThingDisplayActiveBean(scanBean = scan))
        }
    }

    private fun readArguments() {
        arguments?.let {
            // The phone's Wi-Fi, read once the device pages' Wifi knows the app (it may be the first page to need it).
            ssid = it.getString("config_ssid") ?: Wifi.run { init(requireActivity().application); getCurrentSsid() }
            // With no password from the route, the one saved for the SSID is read; an empty SSID
            // skips the lookup and leaves the password empty, so activate will ask for Wi-Fi.
            password = it.getString("config_pass") ?: if (TextUtils.isEmpty(ssid)) "" else AutoScanStateReader.readWifiPassword(ssid)
            token = it.getString("config_token") ?: ""
        }
    }

    /** Pairs these rows; asks for the Wi-Fi first when it is not known, and for a token when the route gave none. */
    private fun activate(devices: List<ThingDisplayActiveBean>) {
        // Add-all with nothing left to add ends here.
        if (devices.isEmpty()) return
        // Prompt when the SSID is unknown, or the password is empty and the user has not yet
        // accepted that in the dialog.
        if (TextUtils.isEmpty(ssid) || (TextUtils.isEmpty(password) && !passwordConfirmed)) {
            WifiInputSdk.showInputWifiDialog(requireContext(), object : InputWifiCallback {
                override fun onInputResult(ssid: String?, password: String?, clickType: InputClickType) {
                    // Cancel or an empty SSID leaves the stored values as they were and activates
                    // nothing.
                    if (clickType != InputClickType.CONFIRM || TextUtils.isEmpty(ssid)) return
                    this@SearchListFragment.ssid = ssid ?: ""
                    this@SearchListFragment.password = password ?: ""
                    passwordConfirmed = true
                    // Runs again with the same rows; the new values now pass the check above, so
                    // it moves on to the token step.
                    activate(devices)
                }
            })
            return
        }
        if (TextUtils.isEmpty(token)) {
            // On success the token is kept, so later activations skip the fetch; on error every
            // requested row is marked failed.
            GatewayListUtil.fetchToken(object : IResultResponse<String> {
                override fun onSuccess(result: String) {
                    token = result
                    activate(devices)
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    ActivatorLogger.error("search result: no pairing token: $errorCode $errorMsg")
                    adapter.changeItemsToState(devices, DeviceStateType.DEVICE_FAIL_STATE)
                }
            })
            return
        }
        // The view model does the pairing; the adapter only shows progress, counting to the same
        // timeout in seconds.
        activatorViewModel.startActive(devices, ssid, password, token)
        adapter.startProcessing(devices, SearchFailureViewModel.TIMEOUT_SECONDS.toInt())
    }

    /**
     * Add-all targets device rows, not titles, that are neither added nor in progress, so failed
     * and fresh rows are included and no row is sent twice.
     */
    private fun notAdded(): List<ThingDisplayActiveBean> = adapter.getDeviceList().filter {
        it.deviceItemType == ThingDisplayActiveBean.DeviceItemType.NORMAL_ITEM_TYPE &&
            it.deviceState != DeviceStateType.DEVICE_COMPLETE_STATE &&
            it.deviceState != DeviceStateType.DEVICE_PROCESSING_STATE
    }

    private val itemListener = object : SearchDeviceListAdapter.OnDeviceItemListener {
        override fun onDeviceRetryClick(itemBean: ThingDisplayActiveBean) = activate(listOf(itemBean))

        override fun onDeviceConfirm(itemBean: ThingDisplayActiveBean) {
        }

        override fun onDeviceWifiSetup(itemBean: ThingDisplayActiveBean) {
            // Clearing the SSID forces the Wi-Fi dialog on the next activate, letting the user
            // choose another network for this row.
            ssid = ""
            activate(listOf(itemBean))
        }

        override fun onDeviceEditClick(itemBean: ThingDisplayActiveBean) = activate(listOf(itemBean))

        override fun onDeviceRemoveClick(itemBean: ThingDisplayActiveBean) {
        }

        override fun onGuideEntranceClick(successMoreInfoBean: SuccessDeviceMoreInfoBean) {
        }

        override fun onAddAllClick() = activate(notAdded())

        override fun onDeviceTimeout(itemBean: ThingDisplayActiveBean) {
            // A row whose timer runs out is marked failed here; a result arriving later still
            // reaches the adapter through the observer above.
            adapter.updateDeviceState(itemBean, DeviceStateType.DEVICE_FAIL_STATE)
        }

        override fun onDeviceCancel(itemBean: ThingDisplayActiveBean) {
        }
    }
}
