/*
 * Builds an alert that lists each gateway given to setGateways with an online or offline label.
 * setGateways must come before show, since show reads the list only when it builds the dialog.
 */
package com.calverex.security.armed.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.calverex.smart.sdk.bean.DeviceBean
import com.example.smarthome.R

/** The home's gateways and whether each is online (devices under an offline gateway can't follow a mode). */
class GatewayStateDialog(private val context: Context) {
    private var gateways: List<DeviceBean> = emptyList()

    fun setGateways(list: List<DeviceBean>) {
        gateways = list
    }

    fun show() {
        val online = context.getString(R.string.armed_gateway_online)
        val offline = context.getString(R.string.armed_gateway_offline)
        // For example, an online gateway named Hub becomes the row "Hub: " followed by the online
        // string.
        val rows = gateways.map { "${it.name}: ${if (it.isOnline) online else offline}" }
        AlertDialog.Builder(context)
            .setTitle(R.string.armed_gateway_title)
            .apply {
                // With no gateways, a message takes the place of the list, which would otherwise
                // leave the dialog with only a title.
                if (rows.isEmpty()) setMessage(R.string.armed_gateway_none) else setItems(rows.toTypedArray(), null)
            }
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
