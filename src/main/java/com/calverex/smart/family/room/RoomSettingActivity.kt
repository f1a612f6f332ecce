/*
 * Hosts the room settings screens in a navigation container and refreshes room data when a child
 * page reports a change. onCreate inflates the navigation graph, starts it at destination J and
 * passes the intent extras to that start destination. It then sets result code 5 as the default
 * result for the opener. When a returning activity reports code 17, the code
 * RoomSceneManagentActivity sets after editing scenes, the view model re-requests room info and
 * room data is refreshed.
 */
package com.calverex.smart.family.room

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.calverex.smart.family.main.view.R
import com.calverex.smart.theme.R.color
import com.calverex.smart.theme.ThingTheme
import unnamed.BaseActivity
import unnamed.NavControllerFinder
import unnamed.RoomDataRefresher
import unnamed.RoomManagerViewModel
import unnamed.StatusBarUtils

class RoomSettingActivity :
    BaseActivity() {

    // 通过 activity-ktx 的 viewModels() 注入 ViewModel
    private val viewModel: RoomManagerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a)

        setupNavController()
    }

    override fun getPageName(): String {
        return "RoomSettingActivity"
    }

    override fun initSystemBarColor() {
        val barColor = ContextCompat.getColor(this, color.c)
        StatusBarUtils.setStatusBarColor(
                this,
                barColor,
                true,
                !ThingTheme.isDarkColor(barColor)
        )
    }

    private fun setupNavController() {
        val navController = NavControllerFinder.findNavController(this, R.id.N0)

        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.a)
        // The start destination is set before setGraph, so the extras passed there reach J.
        graph.setStartDestination(R.id.J)

        val extras = this.intent.extras
        navController.setGraph(graph, extras)

        setResult(5)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 17) {
            viewModel.requestRoomInfo(viewModel.getHomeId(), viewModel.getRoomId())
            RoomDataRefresher.refresh(viewModel, true)

            "onActivityResult:homeId:${viewModel.getHomeId()},roomId:${viewModel.getRoomId()}"
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object
}
