package com.calverex.smart.activator.input.wifi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams
import com.example.smarthome.R
import unnamed.BaseActivity
import unnamed.InputClickType
import unnamed.NavControllerFinder
import unnamed.WifiConfigViewModel
import unnamed.WifiInputSdk

/**
 * The Wi-Fi input pages' host (WifiInputSdk opens it): a nav host over the input page, its view
 * model seeded with what the caller asked with. The pages end it through WifiInputSdk, which hands
 * the caller the Wi-Fi and how the input was left.
 */
class InputWifiActivity : BaseActivity() {

    private val viewModel: WifiConfigViewModel by viewModels()

    override fun getPageName(): String = InputWifiActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val params = WifiInputSdk.getPendingParams() ?: InputWifiParams()
            viewModel.wifiList = params.wifiList
            // Only a run's retry comes back with its network; the page then shows its password error.
            if (params.isScan) viewModel.retryWifiSsid = params.ssid
            // A 4G gateway whose own Wi-Fi is on can go on without the home Wi-Fi.
            viewModel.skippable = params.is4GWifiOpened
        }
        setContentView(R.layout.activity_input_wifi)
        val controller = NavControllerFinder.findNavController(this, R.id.input_wifi_nav_host)
        controller.setGraph(controller.navInflater.inflate(R.xml.nav_input_wifi), intent.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Left without an answer (the page closed by the system): the caller hears a cancel.
        if (isFinishing) WifiInputSdk.onHostClosed(this)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, InputWifiActivity::class.java)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
