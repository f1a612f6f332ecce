/*
 * Shows a finished diagnosis log passed in the "EXTRA_RESULT" extra and offers copy and email
 * actions from the toolbar menu. onCreate reads the extra and inflates the page, which assigns the
 * log TextView, and only then sets its text. NetDiagnosisConfig flags decide whether the send
 * items are shown.
 */
package com.calverex.netdiagnosis.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import com.calverex.netdiagnosis.NetDiagnosisConfig
import com.calverex.netdiagnosis.R
import com.calverex.smart.theme.ThingTheme
import unnamed.BaseActivity
import unnamed.copyToClipboard
import unnamed.sendFeedbackEmail

class NetDiagnosisResultActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun launch(context: Context, result: String) {
            context.startActivity(
                Intent(
                    context,
                    NetDiagnosisResultActivity::class.java
                ).apply {
                    // The key must match the one read in onCreate.
                    putExtra("EXTRA_RESULT", result)
                }
            )
        }
    }

    private lateinit var result: String
    private lateinit var netDiagnosisLog: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields an empty log instead of null, so result is always initialised
        // here.
        result = intent.getStringExtra("EXTRA_RESULT") ?: ""
        loadContent()
        netDiagnosisLog.text = result
    }

    private fun loadContent() {
        val contentView = LayoutInflater.from(this).inflate(
            R.layout.activity_net_diagnosis_result,
            container,
            false
        )

        contentView.setBackgroundColor(
            ThingTheme.getColor(
                this,
                com.calverex.smart.theme.R.color.colorResN
            )
        )
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.addView(contentView, layoutParams)


        netDiagnosisLog = contentView.findViewById(R.id.netDiagnosisLog)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_net_diagnosis_result, menu)
        // Each time the menu is created, the visibility of both send items follows the config
        // flags; the copy item stays as inflated.
        menu.findItem(R.id.netDiagnosisSendWechat).setVisible(NetDiagnosisConfig.getSupportSendWechat())
        menu.findItem(R.id.netDiagnosisSendEmail).setVisible(NetDiagnosisConfig.getSupportSendEmail())
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Copy and email both act on the same result string that is shown on screen.
            R.id.netDiagnosisCopy -> copyToClipboard(this, result)
            R.id.netDiagnosisSendEmail -> sendFeedbackEmail(this, result, NetDiagnosisConfig.getEmail())
            R.id.netDiagnosisSendWechat -> {}
            else -> {
                // Any other item goes to the superclass, and its return value is used instead of
                // true.
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }
}
