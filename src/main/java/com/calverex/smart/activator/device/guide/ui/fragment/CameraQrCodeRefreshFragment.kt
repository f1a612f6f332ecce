package com.calverex.smart.activator.device.guide.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.calverex.stencil.base.fragment.BaseFragment
import com.example.smarthome.R
import unnamed.IpcDeviceActivatorViewModel
import androidx.fragment.app.activityViewModels

/**
 * Shown when the pairing token could not be refreshed: the QR code is no longer valid; the
 * button asks for a new token, which shows a new code.
 */
class CameraQrCodeRefreshFragment : BaseFragment() {

    private val viewModel: IpcDeviceActivatorViewModel by activityViewModels()

    override fun getLogTag(): String = "CameraQrCodeRefreshFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activator_camera_qrcode_refresh, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.activator_qrcode_refresh).setOnClickListener { viewModel.createToken() }
    }
}
