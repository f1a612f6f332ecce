package com.calverex.smart.datadashboard

import android.os.Bundle
import com.example.smarthome.R
import unnamed.BaseActivity
import unnamed.NavControllerFinder

/**
 * The page of route wholehouse_dp_dashboard (the whole-house home's dashboard card): hosts the
 * dashboard's pages on their navigation graph; the route's extras (homeId, cardId) become the
 * first page's arguments.
 */
class DeviceDashboardActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_dashboard_activity)
        if (savedInstanceState == null) {
            val navController = NavControllerFinder.findNavController(this, R.id.dashboard_nav_host)
            navController.setGraph(navController.navInflater.inflate(R.xml.device_dashboard_nav), intent.extras)
        }
    }

    override fun getPageName(): String = "DeviceDashboardActivity"
}
