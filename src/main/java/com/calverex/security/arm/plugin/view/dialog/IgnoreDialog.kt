package com.calverex.security.arm.plugin.view.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.arm.plugin.bean.RefreshEventBean
import com.calverex.smart.sdk.ThingSdk
import com.example.smarthome.R

/**
 * The bypass question: the devices that keep the mode from arming are listed; continuing arms without them, and the
 * answer goes on the event bus as the arm view hears it (RefreshEventBean BYPASS_CONTINUE or BYPASS_CANCEL).
 */
class IgnoreDialog(
    private val context: Context,
    private val relationId: Long,
    private val mode: ModeType,
    private val deviceList: List<String>
) {
    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.armed_ignore_title)
            .setItems(deviceList.toTypedArray(), null)
            .setOnCancelListener { post("BYPASS_CANCEL") }
            .setPositiveButton(R.string.armed_ignore_continue) { _, _ -> post("BYPASS_CONTINUE") }
            .setNegativeButton(R.string.armed_ignore_cancel) { _, _ -> post("BYPASS_CANCEL") }
            .show()
    }

    private fun post(event: String) {
        ThingSdk.getEventBus().post(RefreshEventBean(event))
    }
}
