/*
 * Entry screen of the network diagnosis flow. On creation it sets the toolbar title and then
 * inflates one of two pages, chosen by connectivity at that moment: the start page or a no-network
 * page. It then pads the toolbar and container for the system bars. The start button opens the
 * progress screen and closes this one.
 */
package com.calverex.netdiagnosis.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.calverex.netdiagnosis.R
import com.calverex.smart.theme.ThingTheme
import unnamed.BaseActivity
import unnamed.NetworkUtils

@Keep
class NetDiagnosisActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, NetDiagnosisActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.network_diagnosis_title)
        loadContent()
        adapterAndroid15()
    }

    private fun loadContent() {
        // 如果没有网的情况下，显示没有网页面，否则显示正常点页面
        val contentView = if (NetworkUtils.isNetworkConnected(applicationContext)) LayoutInflater.from(this).inflate(
            R.layout.activity_net_diagnosis,
            container,
            false
        ).also {
            // Only the connected layout gets a click listener, because the no-network layout is
            // inflated without one.
            it.findViewById<TextView>(R.id.netDiagnosisStart).setOnClickListener {
                NetDiagnosisGoingActivity.launch(this@NetDiagnosisActivity)
                // Finishing here means backing out of the progress screen does not return to this
                // start page.
                finish()
            }
        } else LayoutInflater.from(this).inflate(R.layout.activity_net_diagnosis_no_network, container, false)

        contentView.setBackgroundColor(
            ThingTheme.getColor(
                this,
                com.calverex.smart.theme.R.color.colorResN
            )
        )
        // The page is inflated without being attached, so these match-parent params make it fill
        // container.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.addView(contentView, layoutParams)
    }

    // 适配Android15，强制全面屏幕
    private fun adapterAndroid15() {
        container.setBackgroundColor(ContextCompat.getColor(this, com.calverex.smart.theme.R.color.colorResN))
        // bar 顶部适配
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, windowInset ->
            val systemBarInsets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top system bar height pads the toolbar and the bottom height pads container, so
            // content stays clear of both bars.
            toolbar.updatePadding(top = systemBarInsets.top)
            container.updatePadding(bottom = systemBarInsets.bottom)
            // Returning CONSUMED stops these insets from being passed on to the toolbar's
            // children.
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }
    }
}
