/*
 * Shows a centered confirmation dialog with a Wi-Fi network name and password, and reports the
 * user's choice through a callback. The layout is built in the constructor, so the dialog is ready
 * as soon as it is created. Confirm first stores a global preference flag when the checkbox is
 * ticked. Both buttons dismiss the dialog before calling the listener.
 */
package com.calverex.smart.activator.device.guide.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import unnamed.CheckWifiInfoBinding
import unnamed.DeviceUtil
import unnamed.ActivatorLogger
import unnamed.pxToDp

class CheckWifiInfoDialog(
    context: Context,
    private val ssid: String,
    private val pwd: String?,
    private val onClickListener: OnClickListener
) : Dialog(context) {

    init {
        initViews()
    }

    private fun initViews() {
        val binding = CheckWifiInfoBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val screenWidth = DeviceUtil.getScreenSize(this.context)[0]
        val dialogMarginHorizontal = 64
        // Width is the screen width minus the 64 margin after pxToDp conversion, and the height
        // wraps its content.
        window!!.setLayout(screenWidth - dialogMarginHorizontal.pxToDp(), LinearLayout.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.CENTER)
        window!!.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.activator_shape_b4_all_c2))
        binding.ssidText.text = this.ssid
        binding.pwdText.text = this.pwd

        binding.confirmButton.setOnClickListener {
            if (binding.dontTipCheckBox.isChecked) {
                ActivatorLogger.log(message = "next_dont_tip checkbox is true ")
                // The flag is only ever written as true here, so unticking the box never clears a
                // value stored earlier.
                ThingSecurityPreferenceGlobalUtil.set("activator_wifi_check_dont_tip", true)
            }
            // The dialog is dismissed before the callback runs, so the listener always sees it
            // already closed.
            dismiss()
            onClickListener.onResult(true)
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
            onClickListener.onResult(false)
        }
    }

    companion object

    /**
     * As a fun interface, this can be passed as a Kotlin lambda.
     */
    fun interface OnClickListener {
        fun onResult(isConfirm: Boolean)
    }
}
