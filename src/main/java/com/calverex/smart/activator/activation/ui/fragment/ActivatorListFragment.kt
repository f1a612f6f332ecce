package com.calverex.smart.activator.activation.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.activation.ui.data.bean.ActivatorBean
import com.calverex.smart.activator.activation.ui.data.bean.CheckEnum
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.example.smarthome.R
import unnamed.ActivatorAdapter
import unnamed.ActivatorSdk
import unnamed.ActivatorViewModel
import unnamed.ActivatorViewModelFactory
import unnamed.InputClickType
import unnamed.WifiInputSdk

/**
 * The pairing page's first step: the devices the scan found (the one chosen first among them),
 * each to be chosen or left, and the home Wi-Fi they join; Next starts pairing the chosen ones.
 * A run that asks for it starts at once with the device chosen first.
 */
class ActivatorListFragment : Fragment() {
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ActivatorViewModelFactory())[ActivatorViewModel::class.java]
    }
    private val devices = ArrayList<ActivatorBean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_activator_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val run = ActivatorSdk.instance
        devices.clear()
        for (d in run.devices) {
            val chosen = TextUtils.isEmpty(run.selectedUniqueId) || run.selectedUniqueId == d.uniqueId
            devices.add(ActivatorBean(d, if (chosen) CheckEnum.CHECKED else CheckEnum.UNCHECKED))
        }
        view.findViewById<TextView>(R.id.activator_list_wifi).text = run.ssid
        val list = view.findViewById<RecyclerView>(R.id.activator_list_devices)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = ActivatorAdapter(requireContext(), devices, false)
        view.findViewById<View>(R.id.activator_list_next).setOnClickListener { next() }
        if (run.autoStartFirst) next()
    }

    private fun next() {
        val chosen = devices.filter { it.checkState == CheckEnum.CHECKED }
        if (chosen.isEmpty()) return
        val run = ActivatorSdk.instance
        // No home Wi-Fi, or no password kept for it (a first pairing): the Wi-Fi page asks for them.
        if (TextUtils.isEmpty(run.ssid) || TextUtils.isEmpty(run.password)) {
            WifiInputSdk.showInputWifiDialog(requireContext(), object : InputWifiCallback {
                override fun onInputResult(ssid: String?, password: String?, clickType: InputClickType) {
                    if (clickType != InputClickType.CONFIRM || TextUtils.isEmpty(ssid)) return
                    viewModel.setActivatorParams(ssid ?: "", password ?: "", chosen)
                }
            })
            return
        }
        viewModel.setActivatorParams(run.ssid, run.password, chosen)
    }

    companion object {
        @JvmStatic
        fun newInstance(): ActivatorListFragment = ActivatorListFragment()
    }
}
