/*
 * Shows a tip screen with cancel and skip buttons and reports which one the user picks through
 * WifiInputSdk.finishActivator, passing the host activity. The layout is inflated and wired in
 * onCreateView, so both buttons and the back handler are ready before the view is returned. A
 * system back press is routed to the same CANCEL report as the cancel button.
 */
package com.calverex.smart.activator.input.wifi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.BackPressedCallback
import unnamed.InputClickType
import unnamed.WifiConfigViewModel
import unnamed.WifiInputSdk
import unnamed.WifiListFailureTipBinding

class WifiListFailureTipFragment : BaseFragment() {

    private val viewModel by activityViewModels<WifiConfigViewModel>()

    lateinit var binding: WifiListFailureTipBinding

    override fun getLogTag(): String = javaClass.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WifiListFailureTipBinding.inflate(inflater, container, false)
        initView()
        initBackPressed()
        return binding.root
    }

    private fun initBackPressed() {
        // Passing true enables the callback at once, so while this view exists a back press is
        // reported as a cancel instead of going to default back handling.
        val onBackPressedCallback = object : BackPressedCallback(true) {
            override fun handleOnBackPressed() {
                WifiInputSdk.finishActivator(requireActivity(), InputClickType.CANCEL)
            }
        }
        // Registering against viewLifecycleOwner removes the callback when the view is destroyed,
        // so a re-created view adds a fresh one without stacking duplicates.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun initView() {
        binding.cancelButton.setOnClickListener {
            WifiInputSdk.finishActivator(requireActivity(), InputClickType.CANCEL)
        }

        binding.skipButton.setOnClickListener {
            WifiInputSdk.finishActivator(requireActivity(), InputClickType.SKIP)
        }
    }
}
