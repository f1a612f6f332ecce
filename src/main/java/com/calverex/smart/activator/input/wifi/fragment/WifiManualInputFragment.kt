/*
 * Lets the user type a network name and password by hand, then starts device activation with them.
 * The connect button stays disabled until the name field is non-empty. Pressing connect hides the
 * keyboard, resets and starts ActivatorManager tagged "manual", and hands the credentials to
 * WifiInputSdk.startConfig. The help link and the titles depend on state read from the activity-scoped
 * WifiConfigViewModel. Cancel steps back through navigation, or closes the activity and reports a
 * cancel when nothing is left to return to.
 */
package com.calverex.smart.activator.input.wifi.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.sdk.ThingSdk
import unnamed.ActivatorManager
import unnamed.InputClickType
import unnamed.ViewNavControllerFinder
import unnamed.NavigationHelper
import unnamed.NetworkStateUtil
import unnamed.ToastUtil
import unnamed.WifiConfigViewModel
import unnamed.WifiInputSdk
import unnamed.WifiManualInputBinding

class WifiManualInputFragment : Fragment() {

    private val viewModel by activityViewModels<WifiConfigViewModel>()


    private lateinit var binding: WifiManualInputBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WifiManualInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelButton.setOnClickListener { onCancelClick(it) }

        binding.helpText.apply {
            // The help link is shown only when the view model reports permission granted;
            // otherwise GONE removes it from the layout entirely.
            visibility = if (viewModel.permissionGranted) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClickListener { onNavigateClick(this) }
        }



        // 是否是发现热点状态
        if (viewModel.apDiscovered) {
            // When a hotspot has been discovered, the title and description switch to alternate
            // strings; otherwise the layout's own text stays.
            binding.titleView.text = getString(R.string.o)
            binding.descriptionView.text = getString(R.string.D)
        }

        binding.ssidInput.enableSsidInput()
        // Starts disabled; the listener below recomputes it on every name change, so typing one
        // character enables it and clearing the field disables it again. The password is never
        // checked.
        binding.connectButton.isEnabled = false
        binding.ssidInput.setOnSsidChangeListener {
            binding.connectButton.isEnabled = !TextUtils.isEmpty(binding.ssidInput.getSsid())

        }

        binding.connectButton.setOnClickListener { onConnectClick(it) }
    }

    private fun hideKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Using the decor view's window token closes the keyboard whichever field holds focus.
        imm.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)

    }


    private fun onCancelClick(view: View) {
        // If the back stack still has entries, navigate up one destination; only when it is empty
        // is the activity finished and a cancel reported.
        if (NavigationHelper.findNavController(this).previousBackStackEntry != null) {
            NavigationHelper.findNavController(this).navigateUp()
        } else {
            requireActivity().finish()
            WifiInputSdk.finishActivator(requireActivity(), InputClickType.CANCEL)
        }
    }

    private fun onNavigateClick(view: View) {
        ViewNavControllerFinder.findNavController(view).navigate(R.id.a)
    }

    private fun onConnectClick(view: View) {
        hideKeyboard()
        val ssid = binding.ssidInput.getSsid()
        val password = binding.ssidInput.getPassword()
        // The name is checked again here, and a toast is shown if it is empty.
        if (ssid.isNotEmpty()) {
            // Reset comes before start so activation begins from a cleared state, tagged "manual"
            // with the current network state.
            ActivatorManager.getInstance().reset()
            ActivatorManager.getInstance().startActivator(
                NetworkStateUtil.getNetworkState(context),
                false,
                0,
                "manual")

            WifiInputSdk.startConfig(requireActivity(), ssid, password)

        } else {
            ToastUtil.showToast(ThingSdk.getApplication(),  getString(R.string.F))
        }
    }
}
