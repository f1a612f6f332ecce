/*
 * Shows the hotspot step's page and keeps its status line current. The Go button opens the system
 * Wi-Fi settings. Each onResume reads the current SSID, and the first onResume after the user
 * comes back from those settings is included. When SsidMatcher accepts the SSID, onResume tells
 * the presenter and starts the view model's AP config. The status line follows the view model's
 * state.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.calverex.stencil.base.fragment.BaseFragment
import com.example.smarthome.R
import unnamed.HotspotConnectPresenter
import unnamed.HotspotConnectViewModel
import unnamed.SsidMatcher

/**
 * AP pairing's hotspot step: the user joins the device's own hotspot in the system's Wi-Fi
 * settings; back on the page with the phone on that hotspot, the device is handed the home Wi-Fi
 * and the pairing token, and the page shows how that run goes.
 */
open class HotspotConnectFragment : BaseFragment() {

    /**
     * Scoped to the host activity through activityViewModels, so the run's state outlives this
     * fragment's view, and any fragment of that activity asking for this type gets the same
     * instance.
     */
    private val viewModel: HotspotConnectViewModel by activityViewModels()
    private val presenter = HotspotConnectPresenter()
    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var status: TextView

    override fun getLogTag(): String = javaClass.simpleName

    /** The step's instruction. */
    protected open val hintRes: Int = R.string.activator_hotspot_hint

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activator_hotspot_connect, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read through the open hintRes, so a subclass's override (RouterConnectFragment's router
        // hint) is what shows here.
        view.findViewById<TextView>(R.id.activator_hotspot_hint).setText(hintRes)
        status = view.findViewById(R.id.activator_hotspot_status)
        view.findViewById<View>(R.id.activator_hotspot_go).setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        // Observed with viewLifecycleOwner, so the observer goes away with the view and a new one
        // is added when the view is recreated.
        viewModel.state.observe(viewLifecycleOwner) {
            // RUNNING and FOUND get fixed texts; any other value is passed as the format argument
            // of activator_hotspot_failed, so it shows inside that message.
            status.text = when (it) {
                HotspotConnectViewModel.RUNNING -> getString(R.string.activator_hotspot_running)
                HotspotConnectViewModel.FOUND -> getString(R.string.activator_hotspot_found)
                else -> getString(R.string.activator_hotspot_failed, it)
            }
        }
        // Runs once for each view creation, not on each resume.
        presenter.startWifiScan()
    }

    override fun onResume() {
        super.onResume()
        // The application context is used, so the WifiManager doesn't hold this fragment's
        // activity.
        val wifi = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // connectionInfo is deprecated; its ssid, which may be null, goes to SsidMatcher as
        // WifiManager reports it.
        @Suppress("DEPRECATION")
        val current = wifi.connectionInfo?.ssid
        // The check runs in onResume because the user joins the hotspot in the Settings screen
        // opened above and then comes back here. With no match nothing happens, and the page waits
        // for the next resume.
        if (SsidMatcher.matches(requireContext(), current)) {
            presenter.reportConnectedHotspot()
            // Runs on every resume that finds the matching network, after the presenter has been
            // told.
            viewModel.startApConfig(requireContext())
        }
    }

    companion object {
        /**
         * Lets Java callers write HotspotConnectFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(): HotspotConnectFragment = HotspotConnectFragment()
    }
}
