/*
 * Shows a full-screen sheet, anchored to the bottom edge, where the user picks a wired or a Wi-Fi
 * option, and returns that choice to the screen that opened it. launch starts the sheet for a
 * result through ActivityNavigator3, or only logs an error when no activity is given. The sheet
 * has three exits: the toolbar close icon, the wired option and the Wi-Fi option. Each one builds
 * a result Intent, sets result code 528 and finishes through ActivityNavigator3 with the same 3
 * that launch passes. The caller tells the outcomes apart by extras: "cancel_choose" true on
 * close, otherwise "use_wired_type" true or false.
 */
package com.calverex.smart.activator.search.result.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.calverex.smart.base.R
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import unnamed.ActivityBleWiredWifiChooseTypeBinding
import unnamed.ActivityNavigator as ActivityNavigator3
import unnamed.BaseActivity
import unnamed.ActivatorLogger
import unnamed.ToolbarIconType

class BleWiredWifiChooseTypeActivity(): BaseActivity() {


    /**
     * Assigned in onCreate; reading it before that throws.
     */
    private lateinit var mRootView: ActivityBleWiredWifiChooseTypeBinding

    companion object {
        fun launch(activity: Activity?) {
            // With a null activity nothing is started.
            activity?.let {
                val intent = Intent(activity, BleWiredWifiChooseTypeActivity::class.java)
                // The request code here is the same 528 that every exit later passes as the result
                // code.
                ActivityNavigator3.startForResult(
                    activity, intent,
                    528,
                    3,
                    false
                )
            }?: ActivatorLogger.error("activity == null ","BlueWiredWifiChooseType")
        }
    }

    override fun getPageName(): String {
        return "BlueWiredWifiChooseType"
    }

    /**
     * On API level 35 the base class system bar coloring is skipped; every other level keeps it.
     */
    override fun initSystemBarColor() {
        if (Build.VERSION.SDK_INT != 35) {
            super.initSystemBarColor()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRootView = ActivityBleWiredWifiChooseTypeBinding.inflate(layoutInflater)
        setContentView(mRootView.root)
        // This is the only toolbar action added, so the close icon sits at index 0.
        mRootView.toolbar.addAction(
            ToolbarBean(
            ToolbarActionType.Icon,
            ToolbarIconType.CLOSE.resId,
            { view -> onCancelClick(this, view) }
        )
        )
        setBottomSheetWindow()
        initView()
        // Relies on the close icon being action 0; it gets a spoken label for accessibility
        // services.
        mRootView.toolbar.getActionView(0)?.contentDescription = getString(R.string.close)
    }

    private fun onCancelClick(activity: BleWiredWifiChooseTypeActivity, view: View) {
        // Cancelling also uses result code 528, so the caller has to check "cancel_choose" and not
        // the code to learn that nothing was picked.
        val resultIntent = Intent()
        resultIntent.putExtra("cancel_choose", true)
        activity.setResult(528, resultIntent)
        ActivityNavigator3.finish(activity, 3)
    }

    private fun setBottomSheetWindow() {
        // With the decor padding removed, MATCH_PARENT in both directions and bottom gravity, the
        // window fills the screen from the bottom edge.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }
    }

    private fun initView() {
        mRootView.wiredOption.setOnClickListener { view -> onUseWiredClick(this, view) }
        mRootView.wifiOption.setOnClickListener { view -> onUseWirelessClick(this, view) }
    }

    /**
     * Wired and Wi-Fi share the key "use_wired_type", which is true here and false in
     * onUseWirelessClick.
     */
    private fun onUseWiredClick(activity: BleWiredWifiChooseTypeActivity,view: View) {
        val resultIntent = Intent()
        resultIntent.putExtra("use_wired_type", true)
        activity.setResult(528, resultIntent)
        ActivityNavigator3.finish(activity, 3)
    }

    private fun onUseWirelessClick(activity: BleWiredWifiChooseTypeActivity,view: View) {
        val resultIntent = Intent()
        resultIntent.putExtra("use_wired_type", false)
        activity.setResult(528, resultIntent)
        ActivityNavigator3.finish(activity, 3)
    }
}
