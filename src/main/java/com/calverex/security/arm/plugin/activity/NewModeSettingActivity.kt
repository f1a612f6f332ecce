/*
 * Shows a settings screen with three mode rows; a click on a row logs an analytics event and
 * routes to a mode screen, passing a "mode" string extra. onCreate sets the layout and styles the
 * toolbar. It then wires the rows and the toolbar's left image to the single onClick handler,
 * which picks its action by view id.
 */
package com.calverex.security.arm.plugin.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.calverex.security.arm.R
import com.calverex.security.arm.plugin.view.ActivityToolBar
import unnamed.BaseActivity
import unnamed.EventTracker
import unnamed.RouteBuilder
import unnamed.Router

class NewModeSettingActivity : BaseActivity(), View.OnClickListener {

    private fun initView() {
        findViewById<ActivityToolBar>(R.id.S).apply {
            setCenterTitle(getString(R.string.s))
            setLeftImageRes(R.drawable.armed_thing_ic_top_back)
            setCenterTitleColor(ContextCompat.getColor(this@NewModeSettingActivity, R.color.e))
        }
    }

    override fun getPageName(): String {
        return "javaClass"
    }

    private fun initData() {

    }

    private fun initLaunchState() {
    }

    private fun bindClickListeners() {
        findViewById<RelativeLayout>(R.id.r).setOnClickListener(this)
        findViewById<ActivityToolBar>(R.id.S).setLeftImageOnClickListener(this)
        findViewById<RelativeLayout>(R.id.x).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.v).setOnClickListener(this)

    }

    /**
     * Picks the action by the clicked view's id, and a null view or an unlisted id does nothing.
     * Row r opens the device list with MODE_24HOUR. Rows x and v both open the delay screen, with
     * MODE_STAY and MODE_AWAY, so the receiving screen tells them apart only by the extra.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.a0 -> finish()
            R.id.r -> {
                EventTracker.getInstance().event("8bb7e2cd71dbdbb4a088560809fc80d4")
                Router.navigate(RouteBuilder(this, "SecurityModeDeviceListActivity").putExtras(Bundle().apply {
                    putString("mode", "MODE_24HOUR")
                }))
            }
            R.id.x -> {
                EventTracker.getInstance().event("4bb9e790a680c141696a0549bb9d861a")
                Router.navigate(RouteBuilder(this, "SecurityModeDelayActivity").putExtras(Bundle().apply {
                    putString("mode", "MODE_STAY")
                }))
            }
            R.id.v -> {
                EventTracker.getInstance().event("8bb7e2cd71dbdbb4a088560809fc80d4")
                Router.navigate(RouteBuilder(this, "SecurityModeDelayActivity").putExtras(Bundle().apply {
                    putString("mode", "MODE_AWAY")
                }))
            }
        }
    }

    /**
     * The layout must be set before initView and bindClickListeners. Both look up views by id and
     * would fail on a null result otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.h)
        initLaunchState()
        initView()
        initData()
        bindClickListeners()
    }
}
