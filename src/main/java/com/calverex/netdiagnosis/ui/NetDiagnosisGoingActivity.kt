/*
 * Runs the network diagnosis and shows its progress. onCreate first inflates the page and sizes
 * the progress bar from the configured URLs. Only then does it build and start
 * LDNetDiagnosisService with this activity as listener, because the callbacks write to views that
 * loadContent assigns. Updates move the bar and the log text. The finish callback fills the bar,
 * forwards the full log and closes this screen.
 */
package com.calverex.netdiagnosis.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.calverex.netdiagnosis.LDNetDiagnoService.LDNetDiagnosisListener
import com.calverex.netdiagnosis.LDNetDiagnoService.LDNetDiagnosisService
import com.calverex.netdiagnosis.NetDiagnosisConfig
import com.calverex.netdiagnosis.R
import com.calverex.smart.theme.ThingTheme
import unnamed.BaseActivity
import unnamed.getAppVersionName

class NetDiagnosisGoingActivity : BaseActivity(), LDNetDiagnosisListener {

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, NetDiagnosisGoingActivity::class.java))
        }
    }

    private var diagnosisService: LDNetDiagnosisService? = null
    private lateinit var netDiagnosisGoing: TextView
    private lateinit var netDiagnosisLog: TextView
    private lateinit var netDiagnosisProgress: ProgressBar

    /**
     * Holds the last log line that contained the domain marker text; later lines are shown after
     * it so the current domain stays visible.
     */
    private var domainLog = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContent()
        diagnosisService = LDNetDiagnosisService(
            applicationContext,
            packageName,
            packageName,
            getAppVersionName(this),
            NetDiagnosisConfig.getUrls(),
            "",
            "",
            "",
            "",
            this
        )

        diagnosisService?.apply {
            setIfUseJNICTrace(true)
            execute()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The service is stopped and cleared whenever the activity is destroyed, including after
        // finish() in onNetDiagnosisFinish.
        diagnosisService?.stopNetDiagnosis()
        diagnosisService = null
    }

    override fun onNetDiagnosisFinish(log: String?) {
        netDiagnosisProgress.progress = netDiagnosisProgress.max
        netDiagnosisLog.text = log
        // 结束界面跳转
        if (NetDiagnosisConfig.getShowLogDetail())
            // A null log is passed on as an empty string, and the config flag chooses the detailed
            // result screen over the upload screen.
            NetDiagnosisResultActivity.launch(this, log ?: "")
        else
            NetDiagnosisUploadActivity.launch(this, log ?: "")
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onNetDiagnosisUpdate(log: String?, progress: String?) {
        // A missing or non-numeric progress becomes 0, and any value not above 0 skips the whole
        // update, log included.
        val progressInt = progress?.toIntOrNull() ?: 0
        if (progressInt > 0) {
            netDiagnosisProgress.progress = progressInt
            if (log != null) {
                // A line holding the domain marker text becomes the new header, and any other line
                // is shown after the latest header.
                if (log.contains(getString(R.string.network_diagnosis_log_domain))) {
                    domainLog = log
                    netDiagnosisLog.text = log
                } else
                    netDiagnosisLog.text = domainLog + log
            }
        }
    }

    private fun loadContent() {
        val contentView = LayoutInflater.from(this).inflate(
            R.layout.activity_net_diagnosis_going,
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

        // one step per domain plus one per enabled check
        val totalCount = NetDiagnosisConfig.getUrls().run {
            // Example: two URLs give a sum of 5 when one has ping and socket enabled (3 steps) and
            // the other has only trace route (2 steps).
            var sum = 0
            forEach {
                sum++
                sum =
                    sum + (if (it.getEnablePing()) 1 else 0) + (if (it.getEnableSocket()) 1 else 0) + (if (it.getEnableTraceRoute()) 1 else 0)
            }
            sum
        }


        netDiagnosisGoing = contentView.findViewById(R.id.netDiagnosisGoing)
        netDiagnosisLog = contentView.findViewById(R.id.netDiagnosisLog)
        netDiagnosisProgress = contentView.findViewById(R.id.netDiagnosisProgress)
        // The extra step covers the starting progress of 1, so with a sum of 5 the bar runs from 1
        // to 6, and onNetDiagnosisFinish jumps straight to max.
        netDiagnosisProgress.max = totalCount + 1
        netDiagnosisProgress.progress = 1
    }

}
