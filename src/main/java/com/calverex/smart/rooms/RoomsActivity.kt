/*
 * Hosts the room list navigation graph and refreshes its view model after a particular activity
 * result. onCreate sets the layout before setupNavGraph, because the NavController is found
 * through the nav host view in that layout. The start destination is the room list home unless the
 * "tag" extra names the room device list, and the intent extras also become the start
 * destination's arguments.
 */
package com.calverex.smart.rooms

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.calverex.smart.home.adv.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.NavControllerFinder
import unnamed.RoomsViewModel

@AndroidEntryPoint
class RoomsActivity : BaseRoomsActivity() {
    private val viewModel by viewModels<RoomsViewModel>()

    companion object;
    override fun getPageName(): String {
        return "RoomsActivity"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result code 5 triggers a refresh, whatever the request code; the base handler still
        // runs for every result.
        if (resultCode == 5) {
            viewModel.refresh()
        }
        super.onActivityResult(requestCode, resultCode, data)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_roomlist)
        setupNavGraph()
    }


    /**
     * Picks the start destination of the room list graph from the "tag" extra.
     */
    private fun setupNavGraph() {
        val navController = NavControllerFinder.findNavController(this, R.id.nav_host_roomlist_fragment)
        val inflater = navController.navInflater
        val navGraph = inflater.inflate(R.navigation.wholehouse_roomlist_navigation)

        // Setting home first means a missing bundle, a missing tag or an unrecognized tag value
        // all keep the room list home as the start.
        navGraph.setStartDestination(R.id.fragment_roomlist_home)
        val bundle = intent.extras
        if (bundle != null) {
            val category = bundle.getString("tag")
            if (category == "wholehouse_roomlist") {
                navGraph.setStartDestination(R.id.fragment_roomlist_home)
            } else if (category == "wholehouse_room_devicelist") {
                navGraph.setStartDestination(R.id.fragment_room_devlist)
            }
        }
        // This must come after the start destination is chosen, because setGraph navigates to the
        // graph's start destination when it is set.
        navController.setGraph(navGraph, intent.extras)
    }

}
