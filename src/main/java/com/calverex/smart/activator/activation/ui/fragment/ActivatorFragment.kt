/*
 * Shows the progress of activating a set of devices in a grid and drives activation through the
 * activity-scoped view model. When params (ssid, password, devices) arrive, the devices are sorted
 * preferred-first and reset to LOADING, activation starts, and the status text is refreshed.
 * Result, error and BLE-change observers then update entries, counts and the confirm label. An
 * error offers a dialog to re-enter Wi-Fi credentials, which re-runs activation for the LOADING or
 * FAIL entries. Leaving the view stops activation and fails whatever is still loading.
 */
package com.calverex.smart.activator.activation.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calverex.dimencompat.R as DimenR
import com.calverex.smart.activator.activation.ui.R
import com.calverex.smart.activator.activation.ui.data.bean.ActivatorBean
import com.calverex.smart.activator.activation.ui.data.bean.ActivatorStateEnum
import com.calverex.smart.activator.activation.ui.data.bean.CheckEnum
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ActivatorAdapter
import unnamed.ActivatorSdk
import unnamed.ActivatorViewModel
import unnamed.ActivatorViewModelFactory
import unnamed.ActivityNavigator
import unnamed.DeviceUtil
import unnamed.EnvironmentChecker
import unnamed.GatewayStore
import unnamed.InputClickType
import unnamed.InsetsModifier
import unnamed.WifiInputSdk

class ActivatorFragment : Fragment() {
    private var confirmButton: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var countView: TextView? = null
    private var adapter: ActivatorAdapter? = null
    /**
     * Set in setupList and used as the total in the progress text.
     */
    private var totalCount: Int = 0
    /**
     * Tracks only the cancel dialog, so repeated errors never stack copies of it.
     */
    private var dialog: Dialog? = null
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ActivatorViewModelFactory())[ActivatorViewModel::class.java]
    }
    /**
     * The adapter holds this same list, so state changes are made in place and followed by
     * notifyDataSetChanged.
     */
    private var activatorList: MutableList<ActivatorBean> = mutableListOf()
    private var wifiName = ""
    private var wifiPassword = ""
    /**
     * Set once the result observer receives null; it makes the confirm button also call the SDK
     * response's onComplete.
     */
    private var shouldSavePassword = AtomicBoolean(false)

    private fun onConfirmClicked() {
        // With nothing loading, the screen finishes at once; otherwise the stop dialog decides.
        // The onComplete call below runs in either branch, even while the dialog is still open.
        val loadingCount = activatorList.filter { it.activatorState == ActivatorStateEnum.LOADING }.size
        if (loadingCount == 0) {
            markLoadingAsFailed()
            ActivityNavigator.finish(activity, 4)
        } else {
            showStopDialog()
        }
        if (shouldSavePassword.get()) {
            ActivatorSdk.instance.getResponse()?.onComplete()
        }
    }

    private fun activateDevices(ssid: String, password: String, devices: List<ActivatorBean>) {
        // Entries that are already COMPLETE are left alone. For example, 5 devices with 2
        // COMPLETE, 1 FAIL and 2 LOADING send 3 devices back to LOADING for a new attempt.
        val failedDevices = devices.filter {
            it.activatorState == ActivatorStateEnum.LOADING || it.activatorState == ActivatorStateEnum.FAIL
        }

        failedDevices.forEach {
            it.activatorState = ActivatorStateEnum.LOADING
        }
        adapter?.notifyDataSetChanged()
        startActivation(ssid, password, failedDevices)
    }

    private fun showCancelDialog() {
        // Both buttons clear the reference, so a later error can show the dialog again.
        if (dialog?.isShowing == true) {
            return
        }
        dialog = FamilyDialogUtils.createConfirmDialog(activity, getString(R.string.activator_wifi_error_tip), null,
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {
                    dialog = null
                }

                override fun onConfirmClick() {
                    dialog = null
                    showWifiInputDialog()
                }
            })
        dialog?.show()
    }

    private fun showStopDialog() {
        // Cancel does nothing. Confirm fails the loading entries and finishes, the same path the
        // confirm button takes when nothing is loading.
        FamilyDialogUtils.createConfirmDialogWithButtons(activity, getString(R.string.activator_stop_tip), null,
            getString(R.string.activator_confirm), getString(R.string.activator_cancel),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {
                }

                override fun onConfirmClick() {
                    markLoadingAsFailed()
                    ActivityNavigator.finish(activity, 4)
                }
            }).show()
    }

    // Devices the view model prefers come first
    private fun sortDevices(devices: List<ActivatorBean>): MutableList<ActivatorBean> {
        // Booleans sort true after false, so descending order puts preferred devices first, and
        // entries with a null deviceBean count as not preferred. sortedWith is stable, so the
        // order within each group is kept.
        return devices.sortedWith(compareByDescending { (it.deviceBean?.let { it1 -> viewModel.isPreferred(it1) } ?: false) })
            .toMutableList()
    }

    private fun startActivation(ssid: String, password: String, devices: List<ActivatorBean>) {
        // The credentials are stored before the checks so savePassword can use them later.
        wifiName = ssid
        wifiPassword = password
        if (GatewayStore.instance.isAvailable() && EnvironmentChecker.isSatisfied()) {
            viewModel.startActivator(ssid, password, devices)
            updateStatusText()
        } else {
            // If the gateway is unavailable or the environment check fails, nothing starts and
            // LOADING entries turn FAIL straight away.
            markLoadingAsFailed()
        }
    }

    private fun showWifiInputDialog() {
        WifiInputSdk.showInputWifiDialog(requireContext(), callback = object : InputWifiCallback {
            override fun onInputResult(ssid: String?, password: String?, clickType: InputClickType) {
                // Null inputs become empty strings, and the click type is ignored. The retry
                // covers the whole list, filtered in activateDevices.
                wifiName = ssid ?: ""
                wifiPassword = password ?: ""
                activateDevices(wifiName, wifiPassword, activatorList)
            }
        })
    }

    private fun markLoadingAsFailed() {
        // Activation is stopped for the whole list before the remaining LOADING entries are
        // flipped to FAIL.
        viewModel.stopActivator(activatorList)
        activatorList.filter { it.activatorState == ActivatorStateEnum.LOADING }
            .forEach { it.activatorState = ActivatorStateEnum.FAIL }
        adapter?.notifyDataSetChanged()
    }

    private fun setupList(devices: List<ActivatorBean>) {
        // An empty list returns early and leaves the previous list, adapter and totalCount in
        // place.
        if (devices.isEmpty()) return

        activatorList = devices.sortedWith(compareByDescending<ActivatorBean> {
            it.deviceBean?.let { bean -> viewModel.isPreferred(bean) } ?: false
        }).toMutableList()

        // Every entry starts unchecked and LOADING, whatever state it came with.
        activatorList.forEach {
            it.checkState = CheckEnum.NONE
            it.activatorState = ActivatorStateEnum.LOADING
        }

        totalCount = activatorList.size
        // At most 3 columns: 2 devices give 2 columns, and 7 give 3 columns over 3 rows.
        val spanCount = if (totalCount >= 3) 3 else totalCount

        adapter = ActivatorAdapter(requireContext(), activatorList, true)
        recyclerView?.layoutManager = GridLayoutManager(context, spanCount)
        recyclerView?.adapter = adapter
    }

    @SuppressLint("StringFormatInvalid")
    private fun updateStatusText() {
        val completeCount = activatorList.filter { it.activatorState == ActivatorStateEnum.COMPLETE }.size

        // The format receives the total first and then the completed count, for example 5 and 2.
        countView?.text = String.format(getString(R.string.activation_progress), totalCount, completeCount)

        val loadingCount = activatorList.filter { it.activatorState == ActivatorStateEnum.LOADING }.size
        // The button reads "done" only when no entry is loading; otherwise it offers stop,
        // matching the branches in onConfirmClicked.
        if (loadingCount == 0) {
            confirmButton?.text = getString(R.string.activator_done)
        } else {
            confirmButton?.text = getString(R.string.activator_stop)
        }
    }

    private fun savePassword() {
        // Nothing is stored unless both the SSID and the password are non-empty. The key is a
        // fixed prefix with the SSID appended.
        if (!TextUtils.isEmpty(wifiPassword) && !TextUtils.isEmpty(wifiName)) {
            ThingSecurityPreferenceGlobalUtil.set("THING_WIFI_PASSWD$wifiName", wifiPassword)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here in onCreate and unregistered in onDestroyView.
        viewModel.register(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.fragment_activator, container, false)
        // On large screens the view gets top padding and then passes through InsetsModifier, whose
        // returned view is the one used.
        if (DeviceUtil.isLargeScreen(requireContext())) {
            view.setPadding(0, resources.getDimensionPixelSize(DimenR.dimen.pad_top_padding), 0, 0)
            view = InsetsModifier(0).modify(requireContext(), view)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.unregister(requireContext())
        // Leaving the view stops activation and fails any device still loading.
        markLoadingAsFailed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        confirmButton = view.findViewById(R.id.tv_confirm)
        countView = view.findViewById(R.id.tv_count)
        recyclerView = view.findViewById(R.id.rv_devices)

        confirmButton?.setOnClickListener {
            onConfirmClicked()
        }

        // first is the SSID, second the password and third the devices to activate.
        viewModel.getActivatorParams().observe(viewLifecycleOwner) {
            val devices = sortDevices(it.third)
            setupList(devices)
            startActivation(it.first, it.second, devices)
            updateStatusText()
        }

        viewModel.getActivatorResult().observe(viewLifecycleOwner) {
            // A null result triggers the password save and sets the flag; every emission refreshes
            // the grid and the counts.
            if (it == null) {
                shouldSavePassword.set(true)
                savePassword()
            }
            adapter?.notifyDataSetChanged()
            updateStatusText()
        }

        // Any error code fails the loading entries and offers the Wi-Fi re-entry dialog.
        viewModel.getErrorCode().observe(viewLifecycleOwner) {
            markLoadingAsFailed()
            showCancelDialog()
            updateStatusText()
        }

        viewModel.getBleStateChange().observe(viewLifecycleOwner) {
            L.i("ActivatorViewModel", "bleStateChange =  $it")
            // Only a true value stops activation; false and null are just logged.
            if (it == true) {
                markLoadingAsFailed()
                updateStatusText()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ActivatorFragment = ActivatorFragment()
    }
}
