package com.calverex.smart.activator.device.guide.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.example.smarthome.R
import unnamed.ActivatorViewModel
import unnamed.BaseActivity
import unnamed.NavControllerFinder

/**
 * The device guide's host: a nav host over the guide's pages (the Wi-Fi page first), which share its
 * [ActivatorViewModel], seeded from the extras (config_mode, config_uuid, config_mac, ...).
 */
class DeviceGuideActivity : BaseActivity() {

    private val activatorViewModel: ActivatorViewModel by viewModels()

    override fun getPageName(): String = DeviceGuideActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) activatorViewModel.setGuideArgs(intent.extras)
        setContentView(R.layout.guide_host)
        val controller = NavControllerFinder.findNavController(this, R.id.guide_nav_host)
        controller.setGraph(controller.navInflater.inflate(R.xml.device_guide_nav), intent.extras)
    }
}
