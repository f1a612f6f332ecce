/*
 * Shows a camera pairing QR code. newInstance stores its values as arguments, and onViewCreated
 * passes the SSID, password and token to CameraQrCodeModel. The text the model returns is kept in
 * qrContent and drawn as a bitmap in the image view. On error, the hint shows the message, or the
 * code when the message is null.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.stencil.base.fragment.BaseFragment
import com.example.smarthome.R
import unnamed.CameraQrCodeModel
import unnamed.QrCodeEncoder

/**
 * The QR code a camera scans: the home Wi-Fi and the pairing token, as the QR model makes it
 * (which also starts the camera's pairing run). An error shows its message in place of the code.
 */
class CameraQRCodeFragment : BaseFragment() {

    /** The text the QR code holds, once the model has made it. */
    var qrContent: String? = null
        private set

    override fun getLogTag(): String = "CameraQRCodeFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activator_camera_qrcode, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle is treated as an empty one, so each value below falls back to an empty
        // string.
        val args = arguments ?: Bundle()
        val image = view.findViewById<ImageView>(R.id.activator_qrcode_image)
        val hint = view.findViewById<TextView>(R.id.activator_qrcode_hint)
        CameraQrCodeModel().createQrCode(
            args.getString(ARG_SSID) ?: "",
            args.getString(ARG_PASSWORD) ?: "",
            args.getString(ARG_TOKEN) ?: "",
            object : IResultResponse<String> {
                // The callback may run after the fragment is detached. isAdded guards the view
                // writes, because resources throws when the fragment has no context.
                override fun onSuccess(result: String) {
                    // This is set even when the fragment is no longer added, so qrContent still
                    // holds the last text the model made.
                    qrContent = result
                    if (isAdded) image.setImageBitmap(qrBitmap(result, resources.getDimensionPixelSize(R.dimen.activator_qrcode_size)))
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    if (isAdded) hint.text = errorMsg ?: errorCode
                }
            })
    }

    /**
     * The bitmap size is in pixels, taken from the activator_qrcode_size dimension.
     */
    private fun qrBitmap(text: String, size: Int): Bitmap = QrCodeEncoder.createQrCodeBitmap(text, size)

    companion object {
        private const val ARG_PID = "pid"
        private const val ARG_SSID = "ssid"
        private const val ARG_PASSWORD = "password"
        private const val ARG_TOKEN = "token"

        @JvmStatic
        fun newInstance(pid: String?, ssid: String?, password: String?, token: String?): CameraQRCodeFragment =
            CameraQRCodeFragment().apply {
                // Null values are stored as null and read back as null by getString, and
                // onViewCreated turns them into empty strings.
                arguments = Bundle().apply {
                    putString(ARG_PID, pid)
                    putString(ARG_SSID, ssid)
                    putString(ARG_PASSWORD, password)
                    putString(ARG_TOKEN, token)
                }
            }
    }
}
