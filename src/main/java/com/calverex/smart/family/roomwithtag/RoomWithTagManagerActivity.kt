/*
 * Hosts the room management screen as a navigation host: it builds the nav graph with a fixed
 * start destination and passes all intent extras as start arguments. The "familybean" extra goes
 * into the activity-scoped RoomTagViewModel. Rooms are reloaded on each resume when
 * FamilyPermissionUtils allows it. They are also reloaded whenever a child page returns result
 * code 5, which is forwarded to this activity's caller.
 */
package com.calverex.smart.family.roomwithtag

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.calverex.smart.family.bean.FamilyBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import unnamed.BaseActivity
import unnamed.FamilyPermissionUtils
import unnamed.NavControllerFinder
import unnamed.RoomTagViewModel
import unnamed.StatusBarUtils

/**
 * 房间管理页面
 *
 */
@ThingPageRoute
class RoomWithTagManagerActivity : BaseActivity(){

    private val viewModel by viewModels<RoomTagViewModel>()

    /**
     * Optional hook that sees every touch before normal dispatch; returning true from it consumes
     * the event. It is cleared in onDestroy so the activity drops its reference.
     */
    var touchEventListener: ViewDispatchTouchEvent? = null

    override fun getPageName(): String {
        return "RoomTagManagerActivity"
    }

    override fun initSystemBarColor() {
        val colorOf = ContextCompat.getColor(this, ThemeR.color.c)
        // The last flag passed below is true only when the theme color is not dark.
        val b2 = !ThingTheme.isDarkColor(colorOf)
        StatusBarUtils.setStatusBarColor(this, colorOf, true, b2)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (touchEventListener?.dispatchTouchEvent(ev) == true) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result code 5 triggers the forward and reload; any other result goes straight to
        // the superclass.
        if (resultCode == 5) {
            this.setResult(5)
            viewModel.refreshRooms()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b)
        initNavigation()
    }

    private fun initNavigation() {
        val navController = NavControllerFinder.findNavController(this, R.id.O0)
        val navGraph = navController.navInflater.inflate(R.navigation.b)
        navGraph.setStartDestination(R.id.K)
        // The family is set before setGraph so it is already in the view model when the start
        // destination is created; a missing key yields null.
        intent.extras?.let {
            viewModel.setFamily(it.getSerializable("familybean") as FamilyBean?)
        }
        navController.setGraph(navGraph, intent.extras)
    }


    override fun onDestroy() {
        super.onDestroy()
        touchEventListener = null
    }

    override fun onResume() {
        super.onResume()
        if (!FamilyPermissionUtils.hasPermission()) {
            return
        }
        viewModel.refreshRooms()
    }

    companion object

}
