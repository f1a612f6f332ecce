/*
 * Hosts the device-list screen: it inflates the layout holding the navigation host, then builds
 * that host's graph in code so the screen always opens on the device-list home fragment. The
 * launching intent's extras are handed to that first fragment.
 */
package com.calverex.smart.device.management

import android.os.Bundle
import androidx.activity.viewModels
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.adv.R
import unnamed.BaseActivity
import unnamed.DeviceManagerViewModel
import unnamed.NavControllerFinder

class DeviceListActivity : BaseActivity() {
    private val viewModel by viewModels<DeviceManagerViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_devlist)
        // Runs after setContentView because the navigation host fragment lives inside that layout
        // and cannot be found before it is inflated.
        setupNavigation()
        L.i("speech_wschannel_", "main thread:" + Thread.currentThread().id)
    }

    fun setupNavigation() {
        val navController = NavControllerFinder.findNavController(this, R.id.nav_host_devlist_fragment)
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.wholehouse_devlist_navigation)
        // The start destination is set before setGraph, because setGraph navigates to it right
        // away.
        graph.setStartDestination(R.id.fragment_devicelist_home)
        navController.setGraph(graph, intent.extras)
    }

    override fun getPageName(): String = "DeviceListActivity"
}
