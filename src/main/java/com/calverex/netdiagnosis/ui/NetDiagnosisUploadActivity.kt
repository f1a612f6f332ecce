/*
 * Shows a page that sends the diagnosis result by e-mail. launch puts the result text into the
 * intent extra "EXTRA_RESULT", and onCreate reads it back. onCreate then inflates the page's
 * content into the base activity's container and wires its single click target.
 */
package com.calverex.netdiagnosis.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.calverex.netdiagnosis.NetDiagnosisConfig
import unnamed.BaseActivity
import unnamed.sendFeedbackEmail

/**
 * The end of a diagnosis when the log's details are not shown (NetDiagnosisConfig.getShowLogDetail
 * off): the page offers to send the log to the support address.
 */
class NetDiagnosisUploadActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun launch(context: Context, result: String) {
            context.startActivity(Intent(context, NetDiagnosisUploadActivity::class.java).putExtra("EXTRA_RESULT", result))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the click handler always has text to send.
        val result = intent.getStringExtra("EXTRA_RESULT") ?: ""
        // The container is passed only to supply layout params, and attachToRoot is false. The
        // addView below is what attaches the view.
        val contentView = LayoutInflater.from(this).inflate(com.example.smarthome.R.layout.net_diagnosis_upload, container, false)
        contentView.findViewById<TextView>(com.example.smarthome.R.id.netDiagnosisUpload).setOnClickListener {
            // The address is passed as it is, so it may be null.
            sendFeedbackEmail(this, result, NetDiagnosisConfig.getEmail())
        }
        container.addView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
