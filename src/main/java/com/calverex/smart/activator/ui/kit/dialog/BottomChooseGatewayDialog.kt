package com.calverex.smart.activator.ui.kit.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean
import com.example.smarthome.R

/**
 * A bottom list of the home's gateways to pair sub-devices through; unless only Zigbee
 * sub-devices are to be paired, a last row pairs the other devices without a gateway.
 */
class BottomChooseGatewayDialog(
    context: Context,
    private val gateways: List<DeviceGatewayBean>,
    private val isSingleZigbee: Boolean
) : Dialog(context) {

    interface GatewayChooseListener {
        /** Pair without a gateway. */
        fun onSkip()

        /** Pair through this gateway. */
        fun onGatewayChosen(deviceId: String, deviceName: String)

        fun onCancel()
    }

    private var listener: GatewayChooseListener? = null

    fun setGatewayChooseListener(listener: GatewayChooseListener) {
        this.listener = listener
    }

    init {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        for (gw in gateways) {
            list.addView(row(gw.devName) { listener?.onGatewayChosen(gw.devId, gw.devName) }.apply { isEnabled = gw.isOnline })
        }
        if (!isSingleZigbee) list.addView(row(context.getString(R.string.activator_home_no_gateway)) { listener?.onSkip() })
        list.addView(row(context.getString(R.string.activator_home_up_u)) { listener?.onCancel() })
        setContentView(list)
        window?.setGravity(Gravity.BOTTOM)
        setOnCancelListener { listener?.onCancel() }
    }

    private fun row(text: String, click: () -> Unit): TextView {
        val view = TextView(context)
        view.text = text
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        view.setPadding(pad, pad, pad, pad)
        view.setOnClickListener { click() }
        return view
    }
}
