/*
 * Opens the dimming dialog over an otherwise empty screen. onCreate sets a transparent full-screen
 * view as the content, turns off the open transition, and shows a DimmingDialogFragment tagged
 * with the activity's simple name, passing it the roomId from the launching intent.
 */
package com.calverex.smart.light.scene.plug.dimming.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.light.scene.plug.dimming.fragment.DimmingDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import unnamed.BaseActivity
import unnamed.ScreenUtils

@AndroidEntryPoint
class DimmingActivity :BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""
        // Transparent host; the dimming UI is shown as a dialog fragment on top of it
        val view = View(this)
        view.setBackgroundColor(Color.TRANSPARENT)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(view)
        // Passing 0 for both animation resources turns off the enter transition for this activity.
        overridePendingTransition(0,0)
        // After a configuration change the fragment manager restores the dialog itself, so a
        // dialog already registered under this tag is not shown a second time.
        if (supportFragmentManager.findFragmentByTag(DimmingActivity::class.java.simpleName) == null) {
            DimmingDialogFragment().apply {
                arguments = Bundle().apply {
                    // A missing roomId extra is passed on as 0.
                    putLong("roomId", intent.getLongExtra("roomId", 0L))
                }
            }.show(supportFragmentManager, DimmingActivity::class.java.simpleName)
        }

    }

    override fun getPageName(): String  = "DimmingActivity"

    override fun onBackPressed() {
        super.onBackPressed()
        // Closing uses the same scene animation resource for both enter and exit.
        overridePendingTransition(R.anim.sceneAnimResource,R.anim.sceneAnimResource)
    }
    override fun initSystemBarColor() {
        ScreenUtils.applySystemBarColor(this)
    }

    companion object {

    }
}
