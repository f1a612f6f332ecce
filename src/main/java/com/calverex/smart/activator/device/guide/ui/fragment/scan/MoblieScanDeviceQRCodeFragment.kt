/*
 * Builds the scan step from a layout with one Scan button. The link mode reaches the fragment only
 * through the arguments that newInstance sets. A non-empty scan result stops the scanner and is
 * routed by the type of the host activity.
 */
package com.calverex.smart.activator.device.guide.ui.fragment.scan

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.activator.device.guide.ui.activity.DeviceQRCodeConfigActivity
import com.calverex.smart.multimedia.qrcode.api.ScanQRCodeService
import com.calverex.smart.multimedia.qrcode.api.ScanResultListener
import com.calverex.stencil.base.fragment.BaseFragment
import com.example.smarthome.R
import unnamed.DeviceListNavigator
import unnamed.ServiceManager

/**
 * The guide's step where the phone scans the device's QR code: Scan opens the code scanner; the code read is the
 * device's uuid, which the QR pairing page (DeviceQRCodeConfigActivity.configWithUuid) or, on another page, the
 * pairing run itself (DeviceListNavigator.startConfig) goes on with in the step's link mode.
 */
class MoblieScanDeviceQRCodeFragment : BaseFragment() {

    /**
     * Read from the arguments on each access; it is -1 when the arguments or the key are missing,
     * as happens when the fragment is made without newInstance.
     */
    private val configMode: Int
        get() = arguments?.getInt(KEY_CONFIG_MODE, -1) ?: -1

    override fun getLogTag(): String = "MoblieScanDeviceQRCodeFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.guide_scan_device_qrcode, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.guide_scan_device_qrcode_start).setOnClickListener { startScan() }
    }

    private fun startScan() {
        // Returns without scanning when the fragment isn't attached to an activity.
        val host = activity ?: return
        // Looked up by the service interface's class name; if ServiceManager gives null, the ?.
        // call below does nothing and the tap has no effect.
        val service = ServiceManager.getInstance().getService(ScanQRCodeService::class.java.name) as ScanQRCodeService?
        service?.startScan(host, null, null, object : ScanResultListener {
            override fun onScanResult(activity: Activity, result: String?) {
                // A null or empty result keeps the scanner running. Only a non-empty result stops
                // it, which also makes the !! below hold.
                if (TextUtils.isEmpty(result)) return
                service.stopScan()
                // Passes host, captured when the scan began, rather than the activity the callback
                // receives.
                onDeviceScanned(host, result!!)
            }
        })
    }

    private fun onDeviceScanned(host: Activity, uuid: String) {
        // The QR config page takes the uuid itself. Any other host starts the pairing run with
        // this step's configMode (-1 if none was given) and null as the last argument.
        if (host is DeviceQRCodeConfigActivity) {
            host.configWithUuid(uuid)
        } else {
            DeviceListNavigator.startConfig(host, configMode, uuid, null)
        }
    }

    companion object {
        /**
         * Key that newInstance writes and configMode reads; both must use this same constant.
         */
        private const val KEY_CONFIG_MODE = "config_mode"

        fun newInstance(configMode: Int): MoblieScanDeviceQRCodeFragment =
            MoblieScanDeviceQRCodeFragment().apply {
                arguments = Bundle().apply { putInt(KEY_CONFIG_MODE, configMode) }
            }
    }
}
